package shell;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.splash3.SplashFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Job: a popup session's splash page shows its animation, title and description views. */
@RunWith(RobolectricTestRunner.class)
public class PopupSplashPageTest {

    @Test
    public void pageBuildsItsViewsThenStopsAtTheHiddenEventName() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SplashFragment page = new SplashFragment();
        // Its first sight reports an event whose name an inline decoder reads from emptied bytes,
        // which the empty array cannot give: the page stops there, before its wait starts.
        assertThrows(ArrayIndexOutOfBoundsException.class, () ->
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        assertSame(page.getBinding().titleView, page.requireView().findViewById(R.id.splash_title));
        assertSame(page.getBinding().lottieView, page.requireView().findViewById(R.id.splash_lottie));
        assertSame(page.getBinding().descriptionView, page.requireView().findViewById(R.id.splash_description));
    }
}
