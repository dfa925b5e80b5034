package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.tz.gg.zz.lock.v.popup.EasyPopup;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

@RunWith(RobolectricTestRunner.class)
public class EasyPopupTest {

    @Test
    public void buildHandsTheInflatedViewToItsListenerAndDismissReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(100, 100));
        ShadowLooper.idleMainLooper();

        EasyPopup popup = new EasyPopup(activity);
        popup.layoutId = R.layout.activity_splash;
        AtomicReference<View> inflated = new AtomicReference<>();
        AtomicReference<EasyPopup> owner = new AtomicReference<>();
        popup.viewListener = (view, p) -> { inflated.set(view); owner.set(p); };
        AtomicInteger dismissed = new AtomicInteger();
        popup.dismissListener = dismissed::incrementAndGet;

        popup.build();
        assertSame(popup.getContentView(), inflated.get());
        assertSame(popup, owner.get());

        popup.showAsDropDown(anchor, 2, 1);
        assertTrue(popup.isShowing());
        popup.dismiss();
        assertFalse(popup.isShowing());
        assertEquals(1, dismissed.get());
    }
}
