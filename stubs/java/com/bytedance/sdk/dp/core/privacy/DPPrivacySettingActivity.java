// Stand-in for the content SDK's privacy settings page: opened from the draw menu, it shows its title.
package com.bytedance.sdk.dp.core.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class DPPrivacySettingActivity extends FragmentActivity {
    public static void oO00Oo0() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (context != null) {
            context.startActivity(new Intent(context, DPPrivacySettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Privacy settings");
        setContentView(view);
    }
}
