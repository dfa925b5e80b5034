package adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.tz.gg.zz.popup.ui.PopupScenesFragment;

/** Job: a tap on a popup scene is the session's click, which ends the session and closes its host. */
@RunWith(RobolectricTestRunner.class)
public class PopupClickTest {

    @Test
    public void tapIsTheSessionsClickWhichClosesTheHost() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PopupScenesFragment popup = new PopupScenesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, popup).commitNow();
        assertFalse(host.isFinishing());
        popup.requireView().performClick();
        assertTrue(host.isFinishing());
    }
}
