package dp.scroll.helper;

import android.view.View;

import java.util.List;

/**
 * 滚动容器
 */
public interface ScrollerContainer {

    /**
     * 获得当前滚动的 {@link View}
     */
    View getCurrentScrollerView();

    /**
     * 获得所有可能包含的滚动 {@link View}
     */
    List<View> getScrolledViews();
}
