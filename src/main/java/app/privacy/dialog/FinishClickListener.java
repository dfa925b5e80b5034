/*
 * Finishes the held privacy setting activity whenever the view this listener is attached to is
 * clicked.
 */
package app.privacy.dialog;

import android.view.View;

import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;

public class FinishClickListener implements View.OnClickListener {

    public final DPPrivacySettingActivity activity;

    public FinishClickListener(DPPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
