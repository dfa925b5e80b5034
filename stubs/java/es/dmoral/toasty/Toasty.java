// Stand-in for the Toasty toast library (es.dmoral.toasty, not on Maven Central): a toast with an optional icon on a tinted background.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    /** A toast showing [message] in [textColor], with [icon] when [withIcon], on [tintColor] when [shouldTint]. */
    @SuppressWarnings("deprecation")
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
            int duration, boolean withIcon, boolean shouldTint) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        if (shouldTint) {
            layout.setBackground(new ColorDrawable(tintColor));
        }
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            layout.addView(iconView);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }
}
