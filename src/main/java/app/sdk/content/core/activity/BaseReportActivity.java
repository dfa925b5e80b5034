/*
 * Base activity that builds its own root view: subclasses supply the window setup and the content
 * layout, and onCreate stacks that content under an overlay FrameLayout. Window setup runs after
 * super.onCreate and before setContentView. Views later passed to addToExtraContainer draw above
 * the content, and onDestroy calls ToastUtils.cancel with this activity.
 */
package app.sdk.content.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.ToastUtils;
import app.sdk.content.core.web.util.WebViewUtils;

/**
 * Activity 基类：内容视图之上叠加 overlay 视图容器
 */
public abstract class BaseReportActivity extends FragmentActivity {

    /** 内容视图 */
    public View contentView;
    /** overlay 覆盖层容器 */
    public FrameLayout extraContainer;

    /**
     * 由子类实现：配置 Window
     */
    public abstract void configureWindow(Window window);

    /**
     * 由子类实现：返回内容布局资源 ID 或已创建的 View
     */
    public abstract Object getContentLayout();

    /**
     * 清理 WebView，单个失败不影响其余
     */
    public void destroyWebViews(WebView... webViews) {
        for (WebView wv : webViews) {
            if (wv != null) {
                try {
                    // Each view is released with this activity before it is destroyed.
                    WebViewUtils.release(this, wv);
                    WebViewUtils.destroy(wv);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow(getWindow());

        // 加载内容布局
        Object layout = getContentLayout();
        if (layout instanceof View) {
            contentView = (View) layout;
        } else {
            // Any non-View result is cast to an int layout ID, so null or another type throws
            // here; it is inflated without a parent, so its size comes from the params passed to
            // addView below.
            contentView = LayoutInflater.from(this).inflate((int) layout, null, false);
        }

        // 构建根容器：[内容] + [overlay 层]
        FrameLayout root = new FrameLayout(this);
        // -1 is MATCH_PARENT, so both layers fill the root; the overlay is added second and
        // therefore draws on top of the content.
        root.addView(contentView, new FrameLayout.LayoutParams(-1, -1));

        extraContainer = new FrameLayout(this);
        root.addView(extraContainer, new FrameLayout.LayoutParams(-1, -1));

        setContentView(root);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel(this);
    }

    /**
     * 向 overlay 层添加视图
     */
    public void addToExtraContainer(View v) {
        // Null views are ignored, as are calls made before onCreate has built the container.
        if (v != null && extraContainer != null) {
            extraContainer.addView(v);
        }
    }
}
