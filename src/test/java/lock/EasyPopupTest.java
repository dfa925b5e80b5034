/*
 * Tests EasyPopup on a plain activity whose only content is a 100 by 100 anchor view. The first
 * test checks that build hands the inflated content view and the popup itself to viewListener, and
 * that dismiss hides the popup and fires dismissListener once. The second test puts a recording
 * PopupWindow in place before build and checks the offsets passed to showAsDropDown and, after a
 * layout pass, to update.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.popup.base.PopupLayoutListener;
import com.tz.gg.zz.lock.v.popup.EasyPopup;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

@RunWith(RobolectricTestRunner.class)
public class EasyPopupTest {

    @Test
    public void buildHandsTheInflatedViewToItsListenerAndDismissReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(100, 100));
        // Lets the activity lay out so the anchor has its 100 by 100 size before any offsets are
        // computed from it.
        ShadowLooper.idleMainLooper();

        EasyPopup popup = new EasyPopup(activity);
        // Any layout works here; the test only needs something that build can inflate.
        popup.layoutId = R.layout.activity_splash;
        AtomicReference<View> inflated = new AtomicReference<>();
        AtomicReference<EasyPopup> owner = new AtomicReference<>();
        popup.viewListener = (view, p) -> { inflated.set(view); owner.set(p); };
        AtomicInteger dismissed = new AtomicInteger();
        popup.dismissListener = dismissed::incrementAndGet;

        // build inflates layoutId and calls viewListener with the content view and the popup.
        popup.build();
        assertSame(popup.getContentView(), inflated.get());
        assertSame(popup, owner.get());

        popup.showAsDropDown(anchor, 2, 1);
        assertTrue(popup.isShowing());
        popup.dismiss();
        assertFalse(popup.isShowing());
        // A single dismiss must fire the listener exactly once.
        assertEquals(1, dismissed.get());
    }

    @Test
    public void aDropDownSitsRightOfTheAnchorAndCentredOnItBeforeAndAfterLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(100, 100));
        ShadowLooper.idleMainLooper();

        int[] shown = new int[2];
        int[] updated = new int[2];
        EasyPopup popup = new EasyPopup(activity);
        popup.layoutId = R.layout.activity_splash;
        popup.width = 40;
        popup.height = 30;
        // Records the x and y offsets passed to showAsDropDown and update, then calls the real
        // methods; it is set before build so build uses this window.
        popup.popupWindow = new PopupWindow() {
            @Override
            public void showAsDropDown(View a, int x, int y, int gravity) {
                shown[0] = x;
                shown[1] = y;
                super.showAsDropDown(a, x, y, gravity);
            }

            @Override
            public void update(View a, int x, int y, int width, int height) {
                updated[0] = x;
                updated[1] = y;
                super.update(a, x, y, width, height);
            }
        };
        popup.build();

        // right of the anchor (x gravity 2), centred on it vertically (y gravity 0)
        popup.showAsDropDown(anchor, 2, 0);
        assertEquals(100, shown[0]);
        // The expected x, 100, is the anchor's width. The expected y, -65, is -(100 / 2 + 30 / 2):
        // from the anchor's bottom edge, up by half the anchor and half the popup.
        assertEquals(-65, shown[1]);

        popup.getContentView().layout(0, 0, 40, 30);
        // With the content laid out at its own 40 by 30, the global-layout listener calls update,
        // which must get the same offsets.
        new PopupLayoutListener(popup).onGlobalLayout();
        assertEquals(100, updated[0]);
        assertEquals(-65, updated[1]);
        popup.dismiss();
    }
}
