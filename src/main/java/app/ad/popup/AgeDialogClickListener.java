/*
 * Shows a modal dialog with age-rating text when the bound view is clicked. The text comes from
 * AgreementConfig's ageDes or from the age_limit_tips string resource, chosen by flag as traced
 * below, and if the chosen text is empty no dialog appears. The dialog closes only through its
 * confirm button, which uses DismissClickListener.
 */
package app.ad.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.report.AgreementConfig;
import app.util.message.MessageBuilder;

import com.kwad.sdk.R;

public class AgeDialogClickListener implements View.OnClickListener {

    public final Context context;

    /**
     * Selects which text is shown; only the value 3 is treated specially.
     */
    public final int flag;

    public final SplashViewFactory config;

    public AgeDialogClickListener(SplashViewFactory config,Context context, int flag) {
        this.config = config;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        Log.e("ConfigVigame", "flag:" + flag);
        // flag 3 requires the configured age flag to match, otherwise the limit tips are shown
        boolean ageLimited = false;
        if (flag == 3) {
            SplashViewFactory.getInstance();
            ageLimited = AgreementConfig.getInstance().ageFlag != flag;
        }
        String ageDes;
        // For example, flag 3 with ageFlag 3 and an empty ageDes still gets the limit tips, while
        // flag 1 with an empty ageDes shows nothing.
        if (ageLimited) {
            ageDes = this.context.getResources().getString(R.string.age_limit_tips);
        } else {
            SplashViewFactory.getInstance();
            ageDes = AgreementConfig.getInstance().ageDes;
            MessageBuilder.logErrorPair("ageDes:", ageDes, "Protocol");
            if (flag == 3 && TextUtils.isEmpty(ageDes)) {
                ageDes = this.context.getResources().getString(R.string.age_limit_tips);
            }
        }
        if (!TextUtils.isEmpty(ageDes)) {
            Context context = this.context;
            Dialog dialog = new Dialog(context, R.style.AgeDialogStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_age, null);
            ((TextView) view.findViewById(R.id.dialog_age_title))
                    .setText(context.getResources().getString(R.string.age_appropriate_tips_title));
            TextView content = (TextView) view.findViewById(R.id.dialog_age_content);
            content.setScrollbarFadingEnabled(false);
            // Caps the text at half the screen height and lets it scroll, e.g. 960 px on a 1920 px
            // tall display.
            content.setMaxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.5));
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
            content.setText(ageDes);
            ((TextView) view.findViewById(R.id.dialog_age_confirm)).setOnClickListener(new DismissClickListener(dialog));
            dialog.setContentView(view);
            // Neither back nor an outside touch closes it, so the confirm button is the only way
            // out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Width is set after show(), at 80% of screen width, e.g. 864 px of 1080, with the
            // height fitting the content.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }
}
