/*
 * Click handler for the browser page's reload control, reading webView and url from the
 * DPBrowserActivity passed to the constructor.
 */
package app.sdk.content.core.activity;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPBrowserActivity;

import app.sdk.content.core.module.common.NetworkUtils;
import app.common.ToastUtils;

/**
 * Loads url into webView again only when a network is connected; otherwise it shows the
 * no-network tip.
 */
public class BrowserReloadClickListener implements View.OnClickListener {
    public final DPBrowserActivity browserActivity;

    public BrowserReloadClickListener(DPBrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(browserActivity)) {
            // The url field is read at click time, so a value changed after construction is the
            // one reloaded.
            browserActivity.webView.loadUrl(browserActivity.url);
        } else {
            Activity act = browserActivity;
            // Uses the same string resource and DPToastType.NONE as the author page's reload
            // handler.
            ToastUtils.show(act,
                    act.getResources().getString(R.string.ttdp_report_no_network_tip),
                    DPToastType.NONE);
        }
    }
}
