// Stand-in for the content SDK's news detail page: takes its news from oO00Oo0 and shows it as text.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class DPNewsDetailActivity extends FragmentActivity {
    public static Object news;
    public boolean fullScreen;
    public Object content;
    private TextView view;

    public static void oO00Oo0(Object info) {
        news = info;
        Pages.start(DPNewsDetailActivity.class, null);
    }

    /** Leaves (true) or enters (false) the full-screen video. */
    public void oo0O0oOO(boolean exit) {
        fullScreen = !exit;
    }

    /** Shows the loaded content; null when loading failed. */
    public void o0OoOO00(Object item) {
        content = item;
        if (view != null) {
            view.setText(String.valueOf(item));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = Pages.text(this, String.valueOf(news));
        setContentView(view);
    }
}
