/*
 * Checks two ways a web page is opened from an activity. OpenWebTask passes a WebParams parcel to
 * PsWebView, which loads the URL and shows the title. The core manager's dialog starts AppWebView
 * with plain string extras instead.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.core.manager.CoreManager;
import com.vimedia.core.kinetic.web.AppWebView;
import app.dialog.OpenWebTask;
import app.dialog.WebParams;

import com.vimedia.core.kinetic.web.PsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    @Test
    public void openWebTaskOpensThePageWithItsUrlAndTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenWebTask(activity, "http://localhost/agreement.html", "Agreement").run();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsWebView.class.getName(), intent.getComponent().getClassName());
        WebParams params = intent.getParcelableExtra("info");
        assertEquals("http://localhost/agreement.html", params.url);
        assertEquals("Agreement", params.title);

        // Starting the page from the captured intent checks the receiving side: its web view loads
        // the same URL and the activity takes the title.
        PsWebView page = Robolectric.buildActivity(PsWebView.class, intent).setup().get();
        assertEquals("http://localhost/agreement.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Agreement", page.getTitle().toString());
    }
    @Test
    public void coreManagerDialogHandsTheUrlAsTheLinkAndTheTitleAsTheTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // showDialog starts the page from the foreground activity, so one is set here. It is
        // cleared in finally so that no later test sees this activity.
        CoreManager.instance().foregroundActivity = activity;
        try {
            // The title is passed first and the URL second. The assertions below check that
            // neither lands in the other's extra.
            CoreManager.instance().showDialog("Agreement", "http://localhost/agreement.html");
        } finally {
            CoreManager.instance().foregroundActivity = null;
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/agreement.html", intent.getStringExtra("linkUrl"));
        assertEquals("Agreement", intent.getStringExtra("title"));
    }
}
