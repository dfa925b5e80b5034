// Stand-in for the vimedia mediation SDK's NativeBannerView (ad service, not served by Maven Central): the ad's texts and a close button in a plain frame.
package com.vimedia.ad.nat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeBannerView extends FrameLayout {
    /** Told when the user closes the view. */
    public interface OOO0 {
        void onClose();
    }

    private OOO0 closeListener;
    private OOO0 clickCloseListener;
    public final TextView title;
    public final TextView desc;
    public final TextView closeButton;

    public NativeBannerView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        desc = new TextView(context);
        column.addView(title);
        column.addView(desc);
        addView(column);
        closeButton = new TextView(context);
        closeButton.setText("X");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCloseListener != null) {
                    clickCloseListener.onClose();
                } else {
                    destroy();
                }
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /** Shows the data's title and description (the two flags choose styles that the stand-in does not draw). */
    public void showData(NativeData data, boolean showIcon, boolean showButton) {
        title.setText(data == null || data.getTitle() == null ? "" : data.getTitle());
        desc.setText(data == null || data.getDesc() == null ? "" : data.getDesc());
    }

    public void setOnCloseListener(OOO0 listener) {
        this.closeListener = listener;
    }

    /** Told instead of closing when the user taps the close button. */
    public void setClickCloseListener(OOO0 listener) {
        this.clickCloseListener = listener;
    }

    public void destroy() {
        removeAllViews();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
