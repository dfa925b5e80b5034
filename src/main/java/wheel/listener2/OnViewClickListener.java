/*
 * Callback that receives the view that was clicked.
 */
package wheel.listener2;

import android.view.View;

/**
 * 视图点击事件接口
 *
 */

public interface OnViewClickListener {

    void onViewClick(View v);
}
