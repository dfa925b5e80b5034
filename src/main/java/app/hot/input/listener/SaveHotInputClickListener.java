/*
 * Saves the typed text as the hot widget's query, then closes the input screen. The text is read
 * from the binding's inputText and stored through HotWidgetProvider. The widget update is
 * requested only after the query is stored, and the activity finishes last.
 */
package app.hot.input.listener;

import android.view.View;

import app.crash.util.CrashUtils;
import app.runtime.intrinsics.NullChecks;
import app.ui.binding2.EditButtonBinding;
import app.widget.hot.update.WidgetUpdater;

import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider;
import com.vellafen.apiimpl.news.ui.hot.HotInputActivity;

public final class SaveHotInputClickListener implements View.OnClickListener {
    public final HotInputActivity activity;

    public SaveHotInputClickListener(HotInputActivity hotInputActivity) {
        this.activity = hotInputActivity;
    }

    public final void onClick(View view) {
        HotInputActivity hotInputActivity = this.activity;
        int i = HotInputActivity.DEFAULT_INDEX;
        NullChecks.checkNotNullParameter(hotInputActivity, CrashUtils.xorDecodeString(new byte[0], 80));
        // Any text, including an empty string, is stored as it is; nothing here checks the input.
        String obj = ((EditButtonBinding) hotInputActivity.getBinding()).inputText.getText().toString();
        HotWidgetProvider.Companion.setQuery(obj);
        WidgetUpdater.INSTANCE.update();
        hotInputActivity.finish();
    }
}
