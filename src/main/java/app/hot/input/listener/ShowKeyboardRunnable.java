/*
 * Runnable that brings up the soft keyboard for the HotInputActivity's text field. It takes
 * inputText from the activity binding and looks up a system service by name from the application
 * context, cast to InputMethodManager. It makes the view focusable, including in touch mode, and
 * requests focus. It then calls showSoftInput with a SoftInputToggleReceiver and also calls
 * toggleSoftInput. If the service lookup returns null, nothing is focused and a
 * NullPointerException is thrown.
 */
package app.hot.input.listener;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vellafen.apiimpl.news.ui.hot.HotInputActivity;

import app.base.mvvm.binding.BindingActivity;
import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;
import app.storage2.AppContextHolder;
import app.storage2.SoftInputToggleReceiver;
import app.ui.binding2.EditButtonBinding;

public final class ShowKeyboardRunnable implements Runnable {
    public final HotInputActivity activity;

    public ShowKeyboardRunnable(HotInputActivity hotInputActivity) {
        this.activity = hotInputActivity;
    }

    // Focuses the input view and opens the soft keyboard for it.
    @Override
    public final void run() {
        BindingActivity bindingActivity = this.activity;
        int i = HotInputActivity.DEFAULT_INDEX;
        NullChecks.checkNotNullParameter(bindingActivity, CrashUtils.xorDecodeString(new byte[0], 33));
        // The binding must already exist, so this runs after the activity has set up its views.
        View inputView = ((EditButtonBinding) bindingActivity.getBinding()).inputText;
        NullChecks.checkNotNullMessage(inputView, CrashUtils.xorDecodeString(new byte[0], 3));
        View inputView2 = inputView;
        NullChecks.checkNotNullParameter(inputView2, Base64Decoder.decodeBase64Keyed(new byte[0], 137));
        NullChecks.checkNotNullParameter(inputView2, CrashUtils.xorDecodeString(new byte[0], 233));
        // The service is fetched from the application context, not from the activity itself.
        Object systemService = AppContextHolder.INSTANCE.getApplication().getSystemService(Base64Decoder.decodeBase64Keyed(new byte[0], 94));
        if (systemService != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            // The view must be focusable, including in touch mode, for requestFocus to succeed.
            // showSoftInput generally has no effect unless the view holds focus.
            inputView2.setFocusable(true);
            inputView2.setFocusableInTouchMode(true);
            inputView2.requestFocus();
            // Flag 0 asks for no special show behaviour. The receiver wraps a Handler bound to the
            // current thread's looper, which is where the show result is delivered.
            inputMethodManager.showSoftInput(inputView2, 0, new SoftInputToggleReceiver(new Handler()));
            // Second show attempt through toggleSoftInput. In InputMethodManager's constants, 2 is
            // SHOW_FORCED and 1 is HIDE_IMPLICIT_ONLY.
            inputMethodManager.toggleSoftInput(2, 1);
            return;
        }
        throw new NullPointerException(Base64Decoder.decodeBase64Keyed(new byte[0], 217));
    }
}
