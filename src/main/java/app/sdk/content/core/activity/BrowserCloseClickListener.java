package app.sdk.content.core.activity;

import android.view.View;

import com.bytedance.sdk.dp.act.DPBrowserActivity;

/**
 * 浏览器页关闭的点击监听器
 */
public class BrowserCloseClickListener implements View.OnClickListener {
    public final DPBrowserActivity activity;

    public BrowserCloseClickListener(DPBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int browserFlag = DPBrowserActivity.o00O0O0o;
        // Finishes only when canClose() returns true; otherwise the page stays open.
        if (activity.canClose()) {
            activity.finish();
        }
    }
}
