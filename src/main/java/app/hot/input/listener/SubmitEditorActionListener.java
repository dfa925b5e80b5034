/*
 * Handles the keyboard's search action in HotInputActivity's input field the same way as the
 * confirm button: submit, then finish only on success.
 */
package app.hot.input.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;

import com.vellafen.apiimpl.news.ui.hot.HotInputActivity;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final HotInputActivity activity;

    public SubmitEditorActionListener(HotInputActivity hotInputActivity) {
        this.activity = hotInputActivity;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        HotInputActivity hotInputActivity = this.activity;
        int i2 = HotInputActivity.DEFAULT_INDEX;
        NullChecks.checkNotNullParameter(hotInputActivity, CrashUtils.xorDecodeString(new byte[0], 122));
        // 3 is the IME "search" action
        if (i != 3) {
            // Returning false leaves every other action, such as done or next, to the system's
            // default handling.
            return false;
        }
        if (hotInputActivity.submitSearch()) {
            hotInputActivity.finish();
        }
        // True marks the search action as consumed even when submitSearch fails and the activity
        // stays open.
        return true;
    }
}
