/*
 * Click handler for the author page's reload control: it reads the webView and url fields of the
 * DPAuthorActivity given at construction and either reloads or shows a no-network toast.
 */
package app.sdk.content.core.activity;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;

import app.sdk.content.core.module.common.NetworkUtils;
import app.common.ToastUtils;

/**
 * 作者详情页重新加载的点击监听器，无网络时提示
 */
public class AuthorReloadClickListener implements View.OnClickListener {
    public final DPAuthorActivity activity;

    public AuthorReloadClickListener(DPAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Loads url into webView again only when connected; offline clicks just show the
        // no-network tip.
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The url field is read at click time, so a value set after construction is the one
            // loaded.
            activity.webView.loadUrl(activity.url);
        } else {
            Activity act = activity;
            // The tip text is looked up in the activity's resources on each click, so it follows
            // the current configuration.
            ToastUtils.show(act,
                    act.getResources().getString(R.string.ttdp_report_no_network_tip),
                    DPToastType.NONE);
        }
    }
}
