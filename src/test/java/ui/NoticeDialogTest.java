/*
 * Runs the notice dialog task on a Robolectric activity and feeds the dialog's WebView download
 * events by hand through the shadow's download listener. The first test confirms a download and
 * finds one work request tagged with its URL. The second closes the confirmation with back and
 * expects a fresh one for the next download.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.core.manager.CoreManager;
import app.core.manager.ShowDialogTask;
import app.dialog.NoticeDialog;
import java.util.List;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 6 (notice): the core manager's notice dialog loads its page; a download the page starts is confirmed, then queued as download work. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    @Test
    public void noticeLoadsItsPageAndAConfirmedDownloadIsQueued() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field belongs to CoreManager.instance() and so outlives the test; both tests set it
        // back to null at the end.
        CoreManager.instance().foregroundActivity = activity;
        // run() is called directly, so the dialog is already showing on the next lines without
        // idling the looper.
        new ShowDialogTask(CoreManager.instance(), "Notice", "http://localhost/notice.html").run();
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        WebView page = notice.findViewById(R.id.notice_webview);
        assertEquals("http://localhost/notice.html", shadowOf(page).getLastLoadedUrl());

        String apk = "http://localhost/files/notice.apk";
        // A package-archive download with content length 10, which brings up a confirmation before
        // anything is queued.
        shadowOf(page).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before WorkManager is queried.
        shadowOf(Looper.getMainLooper()).idle();

        // The download URL serves as the work tag; exactly one request means one confirmed click
        // queued one download.
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosByTag(apk).get();
        assertEquals(1, work.size());
        // Cancelled and waited for, so the queued download does not carry into later tests.
        WorkManager.getInstance(activity).cancelAllWorkByTag(apk).getResult().get();

        notice.findViewById(R.id.notice_close).performClick();
        assertFalse(notice.isShowing());
        CoreManager.instance().foregroundActivity = null;
    }

    @Test
    public void aConfirmationClosedWithBackAsksAgainForTheNextDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoreManager.instance().foregroundActivity = activity;
        new ShowDialogTask(CoreManager.instance(), "Notice", "http://localhost/notice.html").run();
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        WebView page = notice.findViewById(R.id.notice_webview);

        String apk = "http://localhost/files/notice.apk";
        shadowOf(page).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());

        shadowOf(page).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog rather than the first one shown again, so closing with back does not stop
        // later downloads from asking.
        assertTrue(second != first && second.isShowing());
        second.dismiss();
        notice.dismiss();
        CoreManager.instance().foregroundActivity = null;
    }
}
