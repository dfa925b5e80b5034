// Stand-in for the content SDK's draw-feed "more" menu: a dialog of actions; a pick hands its key to the listener.
package com.bytedance.sdk.dp.proguard.ar;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class a_2 extends Dialog {
    /** Told the key of the picked action. */
    public oO0OOOo0 listener;
    public boolean showDislike = true;
    public boolean showReport = true;

    public interface oO0OOOo0 {
        void onActionPicked(String key);
    }

    public a_2(Context context) {
        super(context);
    }

    /** Whether "dislike" is offered. */
    public void setShowDislike(boolean show) {
        showDislike = show;
    }

    /** Whether "report" is offered. */
    public void setShowReport(boolean show) {
        showReport = show;
    }

    @Override
    public void show() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (showDislike) {
            addAction(list, "dislike");
        }
        if (showReport) {
            addAction(list, "report");
        }
        addAction(list, "copy_link");
        addAction(list, "privacy_setting");
        setContentView(list);
        super.show();
    }

    private void addAction(LinearLayout list, String key) {
        Button button = new Button(getContext());
        button.setText(key);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onActionPicked(key);
            }
        });
        list.addView(button);
    }
}
