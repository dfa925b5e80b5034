/*
 * Builds an ActivityStateHandler for a Robolectric activity and its SessionViewModel, feeds it ad
 * results and watches the activity's KotsState calls.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.popup.callback.ActivityStateHandler;
import ad.popup.callback.SessionViewModel;
import app.ad.model.AdResult;
import app.kots.KotsState;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

/** The session's ad-state callback: a click on the ad turns the host's kots state off; other states leave it. */
@RunWith(RobolectricTestRunner.class)
public class SessionStateHandlerTest {

    public static class KotsActivity extends FragmentActivity implements KotsState {
        /**
         * Boxed so that null can mean setKots was never called; a primitive would start as false
         * and hide whether CLOSE touched it.
         */
        Boolean kots;

        @Override
        public void setKots(boolean enabled) {
            kots = enabled;
        }
    }

    @Test
    public void clickTurnsKotsOffAndCloseLeavesIt() {
        KotsActivity activity = Robolectric.buildActivity(KotsActivity.class).setup().get();
        // The view model is scoped to the activity through ViewModelProvider, and the handler is
        // built from that same pair.
        SessionViewModel session = new ViewModelProvider(activity).get(SessionViewModel.class);
        ActivityStateHandler<Object> handler = new ActivityStateHandler<>(session, activity);

        handler.accept(new AdResult<>("ad", AdStatus.CLOSE, "slot"));
        // Still null: the CLOSE result made no setKots call at all.
        assertNull(activity.kots);

        handler.accept(new AdResult<>("ad", AdStatus.CLICK, "slot"));
        assertEquals(Boolean.FALSE, activity.kots);
    }
}
