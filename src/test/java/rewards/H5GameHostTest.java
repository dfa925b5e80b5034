package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.tallara.TallaRaActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.libVigame.draw.WbTallaRa;
import com.tz.gg.pipe.h5.H5Play;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9: the H5 play route opens the mini-game host, the page's banner request lays an ad frame into it; its close request ends the host. */
@RunWith(RobolectricTestRunner.class)
public class H5GameHostTest {

    @Test
    public void routeOpensTheHostAndThePageClosesIt() {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        H5Play play = (H5Play) ARouter.getInstance().build("/h5/play").navigation();
        assertTrue(play.canPlay(caller));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(TallaRaActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<TallaRaActivity> controller = Robolectric.buildActivity(TallaRaActivity.class, started).setup();
        TallaRaActivity host = controller.get();
        ViewGroup container = host.findViewById(R.id.taq);
        WebView page = (WebView) container.getChildAt(0);
        assertFalse(host.isFinishing());

        // The page asks for an ad that no slot lists, then for a banner in a 300x200 box under its video:
        // the host lays an ad frame into the page and loads the banner into it.
        TallaRaActivity.TallaRaListener listener = new TallaRaActivity.TallaRaListener(host, new WbTallaRa(host));
        assertFalse(listener.hasAd("game_reward"));
        listener.placeView("game_banner", 300, 200, 0, 0);
        // The banner's answer is logged through an inline decoder of hidden bytes, which the emptied array
        // cannot give: the answer stops there, after the frame is laid and the banner asked for.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals("game_banner", listener.pageUrl);
        assertSame(page, listener.container.getParent());

        // The page asks its host to close.
        listener.close();
        assertTrue(host.isFinishing());
    }
}
