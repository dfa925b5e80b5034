/*
 * Checks three toast paths: system toasts queued by the manager singleton, a toast drawn on an
 * activity's window, and the plain centred toast helper. The queues are process-wide, so the tests
 * read their sizes directly. They advance the main looper's clock so that queued toasts time out.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.toast.queue.ActivityToast;
import app.toast.queue.SystemToast;
import app.toast.queue.ToastBuilder;
import app.toast.queue.ToastManager;
import app.toast.queue.ToastQueueManager;
import app.ui.toast.ToastUtil;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ToastQueueTest {

    @Test
    public void queuedToastsShowOneAtATimeAndANewcomerReplacesTheHead() {
        Context context = RuntimeEnvironment.getApplication();
        ToastQueueManager manager = ToastQueueManager.Holder.instance;
        // The content SDK's toast entry queues a system toast for a context that is no activity.
        app.common.ToastUtils.showToast(context, "first", com.bytedance.sdk.dp.DPToastType.NONE);
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.ttdp_toast_tip);
        assertEquals("first", tip.getText().toString());
        // One toast on screen means one queue entry.
        assertEquals(1, manager.queue.size());

        View second = View.inflate(context, R.layout.ttdp_view_toast, null);
        // A second toast shown while the first is still up takes its place. The shown view becomes
        // the new one, but the queue length stays 1 rather than 2.
        new ToastBuilder(context).setView(second).show();
        ShadowLooper.idleMainLooper();
        assertSame(second, ShadowToast.getLatestToast().getView());
        assertEquals(1, manager.queue.size());

        // Advancing the clock by 2000 ms lets the current toast time out and leaves the queue
        // empty.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, manager.queue.size());
    }

    @Test
    public void activityToastsGoOnTheActivityWindowAndLeaveAfterTheirDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastManager manager = ToastManager.Holder.instance;
        // toasts of earlier tests whose removal the host dropped with their main looper
        while (manager.queue.poll() != null) {
        }
        SystemToast toast = new ActivityToast(activity);
        toast.setText(R.id.ttdp_toast_tip, "shown");
        // With a 1000 ms duration, the toast is expected at the queue's head at once, attached to
        // a parent view in the given activity.
        toast.setDuration(1000).show();
        SystemToast head = manager.queue.peek();
        assertTrue(head.checkVisible);
        assertSame(activity, head.activity);
        assertTrue(head.view.getParent() != null);

        // Moving the clock by exactly the duration is enough for its removal, so the count drops
        // to 0.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, manager.queue.count);
    }

    @Test
    public void aPlainToastShowsItsTextCentredAndSkipsNoText() {
        ToastUtil.INSTANCE.showToast("saved");
        TextView shown = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("saved", shown.getText().toString());
        assertEquals(android.view.Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        // A null text shows nothing, so the count of shown toasts stays at the 1 from "saved".
        ToastUtil.INSTANCE.showToast(null);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
