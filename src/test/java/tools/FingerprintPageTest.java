package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.popup.callback.SessionViewModel;
import app.feature.reminder.TabProvider;
import app.feature.reminder.impl.OnboardingSlides;
import app.feature.reminder.impl.TutorialProvider;
import app.ui.main.home.tools.tabs.speed.RandomRanges;

/** Job: a reminder provider's page (the fingerprint page, the finger guide) reports to its caller: done on its button, refused for a page it can't show. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintPageTest {

    private static List<Boolean> show(TabProvider provider) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ViewModelProvider(activity).get(SessionViewModel.class).setPage(provider);
        List<Boolean> results = new ArrayList<>();
        Fragment page = provider.createFragment((fragment, ok) -> results.add(ok));
        // Resumed at once; the main looper is not run, so the layout pass that starts the finger
        // animation (its asset name is hidden, which Lottie refuses) does not come first.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        if (results.isEmpty()) {
            page.requireView().findViewById(net.ksandroidtyb.fgfctsspeed.cmx.R.id.tools_finger_action).performClick();
        }
        return results;
    }

    @Test
    public void guidePageIsDoneWhenItsButtonIsTapped() {
        List<Boolean> results = show(new OnboardingSlides());
        assertEquals(1, results.size());
        assertSame(Boolean.TRUE, results.get(0));
    }

    @Test
    public void fingerGuideProviderIsDoneWhenItsGuideButtonIsTapped() {
        List<Boolean> results = show(new RandomRanges());
        assertEquals(1, results.size());
        assertSame(Boolean.TRUE, results.get(0));
    }

    @Test
    public void otherProvidersPageIsRefusedAtOnce() {
        List<Boolean> results = show(new TutorialProvider());
        assertEquals(1, results.size());
        assertSame(Boolean.FALSE, results.get(0));
    }
}
