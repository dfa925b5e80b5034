package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.tallara.TallaRaActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.libVigame.draw.WbTallaRa;
import com.tz.gg.pipe.h5.H5Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9: the H5 play route opens the mini-game host, whose page is shown and whose close request ends the host. */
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
        assertTrue(((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0) instanceof WebView);
        assertFalse(host.isFinishing());

        // The page asks for an ad that no slot lists, then asks its host to close.
        TallaRaActivity.TallaRaListener listener = new TallaRaActivity.TallaRaListener(host, new WbTallaRa(host));
        assertFalse(listener.o00O0oOo("game_reward"));
        listener.oo000();
        assertTrue(host.isFinishing());
    }
}
