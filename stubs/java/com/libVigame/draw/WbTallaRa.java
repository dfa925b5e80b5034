// Stand-in for the vimedia SDK's web game page (com.libVigame.draw): a plain WebView that loads nothing, no network.
package com.libVigame.draw;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Map;

public class WbTallaRa {

    /** What the page asks of its host: load/ask/close an ad, report an event, close, place a view. */
    public interface OOO0 {
        void loadAd(String pid);

        boolean hasAd(String pid);

        void closeAd(String pid);

        void onEvent(String eventId, Map<String, String> params);

        void close();

        void placeView(String pid, int width, int height, int x, int y);
    }

    /** The page's web view. */
    public final WebView webView;
    private OOO0 listener;

    public WbTallaRa(Context context) {
        webView = new WebView(context);
    }

    /** Shows the page in the activity, inside the host's page container (id "taq"); its host hears the page's requests. */
    public void openTallaRa(Activity activity, boolean landscape, OOO0 listener) {
        this.listener = listener;
        FrameLayout container = new FrameLayout(activity);
        container.setId(activity.getResources().getIdentifier("taq", "id", activity.getPackageName()));
        container.addView(webView);
        activity.setContentView(container);
    }

    /** Hands an ad's result (0 shown, 1 failed) back to the page; the blank page takes none. */
    public void returnAdResult(String adType, int result, String pid) {
    }

    /** Closes the page: its host hears the close. */
    public static void closePage(WbTallaRa page) {
        if (page.listener != null) {
            page.listener.close();
        }
    }
}
