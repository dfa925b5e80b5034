/*
 * Confirmation dialog shown when the switch is turned off. Its settle button applies 0 via
 * SettleClickListener. Its cancel button, a back press or a touch outside all turn the switch back
 * on. Listeners cast callback to PrivacyCheckListener.DialogCallback, so that is the only Callback
 * type they accept.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bytedance.sdk.dp.R;

import app.common.AppContextHolder;
import dislike.dialog.DislikeDialog;

public class PrivacyDialog extends DislikeDialog {

    public PrivacyDialog(Activity activity, Callback callback) {
        super(activity, R.style.ttdp_privacy_dialog_style);
        this.callback = callback;
        View root = LayoutInflater.from(AppContextHolder.appContext).inflate(R.layout.ttdp_dialog_privacy, null);
        setContentView(root);
        Button settle = findViewById(R.id.ttdp_tv_settle);
        settle.setOnClickListener(new SettleClickListener(this));
        Button cancel = findViewById(R.id.ttdp_tv_cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new PrivacyDialogCancelListener(this));
    }

    public interface Callback {
    }

    public Callback callback;
}
