/*
 * On click, submits the search held by HotInputActivity and closes the activity only when
 * submitSearch reports success.
 */
package app.hot.input.listener;

import android.view.View;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;

import com.vellafen.apiimpl.news.ui.hot.HotInputActivity;

public final class ConfirmHotInputClickListener implements View.OnClickListener {
    public final HotInputActivity activity;

    public ConfirmHotInputClickListener(HotInputActivity hotInputActivity) {
        this.activity = hotInputActivity;
    }

    public final void onClick(View view) {
        HotInputActivity hotInputActivity = this.activity;
        int i = HotInputActivity.DEFAULT_INDEX;
        NullChecks.checkNotNullParameter(hotInputActivity, CrashUtils.xorDecodeString(new byte[0], 155));
        // When submitSearch returns false, finish is skipped and the activity stays open.
        if (hotInputActivity.submitSearch()) {
            hotInputActivity.finish();
        }
    }
}
