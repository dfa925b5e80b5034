// Stand-in helper of the content SDK's pages: starts a page from the application and builds its plain view.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

final class Pages {
    private Pages() {
    }

    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    static void start(Class<? extends Activity> page, String extra) {
        Context context = app();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra != null) {
            intent.putExtra("extra", extra);
        }
        context.startActivity(intent);
    }

    static TextView text(Activity activity, CharSequence text) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
