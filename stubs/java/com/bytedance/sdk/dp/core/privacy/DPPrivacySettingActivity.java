// Stand-in for the content SDK's privacy settings page: opened from the draw menu, it shows its title and the personalised-recommendation switch.
package com.bytedance.sdk.dp.core.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.privacy.dialog.PrivacyCheckListener;

public class DPPrivacySettingActivity extends FragmentActivity {
    public CompoundButton switchButton;

    public static void start() {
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
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Privacy settings");
        root.addView(view);
        Switch personalRec = new Switch(this);
        personalRec.setText("Personalised recommendations");
        personalRec.setChecked(app.feed.config.FeedManager.getInstance().config.personalRec == 1);
        personalRec.setOnCheckedChangeListener(new PrivacyCheckListener(this));
        switchButton = personalRec;
        root.addView(personalRec);
        setContentView(root);
    }
}
