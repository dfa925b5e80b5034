/*
 * Shows a NoticeDialog in a Robolectric activity, takes the download listener from its web view's
 * shadow and fires a download start for an APK URL. It then clicks the positive button of the
 * newest alert dialog and drains the main looper. Finally it checks three things: the listener
 * dropped its dialog reference, WorkManager holds exactly one work item tagged with the URL, and
 * DownloadManager2 has a task for that URL.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.dialog.NoticeDialog;
import app.download.DownloadManager2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: a download from the notice page asks first; confirming it queues the file's download work. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDownloadTest {

    @Test
    public void confirmedDownloadIsQueuedUnderItsUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeDialog notice = new NoticeDialog(activity, "about:blank");
        notice.show();
        // The same string is used as the work tag looked up below and as the task URL filtered on,
        // so both checks depend on it matching exactly.
        String url = "http://127.0.0.1:9/notice/app.apk";
        NoticeDialog.NoticeDownloadListener listener =
                (NoticeDialog.NoticeDownloadListener) shadowOf(notice.noticeWebView).getDownloadListener();
        listener.onDownloadStart(url, "", "", "application/vnd.android.package-archive", 10);

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted, so the queue and task checks see
        // its results.
        shadowOf(Looper.getMainLooper()).idle();

        // A null confirmDialog shows the listener released the confirmation once it was answered.
        assertNull(listener.confirmDialog);
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosByTag(url).get();
        assertEquals(1, work.size());
        DownloadManager2.DownloadTask task = DownloadManager2.getInstance(activity).tasks.values().stream()
                .filter(t -> url.equals(t.url)).findFirst().get();
        assertEquals(url, task.url);
    }
}
