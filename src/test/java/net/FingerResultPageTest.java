/*
 * Builds the HighlightPlugin scene's page inside a bare FragmentActivity and checks how it reacts
 * to the activity's SessionViewModel. When the session's page is this scene, the
 * FingerResultFragment fills its CompactCardBinding from the scene's pending MediaEntry and cached
 * tab. A click on the action button then reports the fragment and true to the callback given to
 * createFragment. When the session shows another scene, the callback receives false as soon as the
 * fragment is added.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.popup.callback.SessionViewModel;
import app.binding.layout.CompactCardBinding;
import app.download.task.store.MediaEntry;
import app.feature.reminder.impl.HighlightPlugin;
import app.feature.reminder.impl.OnboardingSlides;
import app.finger.ui.result.FingerResultFragment;

/** The leftover-package scene's page: the finger result card shows the found package and reports its button. */
@RunWith(RobolectricTestRunner.class)
public class FingerResultPageTest {

    @Test
    public void showsTheFoundPackageAndReportsTheButtonToTheScene() {
        // The finger animation's asset name is a hidden string (""): its load is not run here.
        LottieTask.EXECUTOR = command -> { };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HighlightPlugin scene = new HighlightPlugin();
        ColorDrawable icon = new ColorDrawable(Color.RED);
        // The card checks below use the icon drawable and the "12 MB" text from this entry.
        scene.getPendingState().set(new MediaEntry("pkg", "key", "/sdcard/a.apk", 10L, icon, 0L, "12 MB"));
        // The card's content text comes from the cached tab's url, not from the entry.
        scene.getCachedTab().setUrl("Leftover package");
        // The page compares the session's current page with this scene; the second test shows what
        // happens when they differ.
        new ViewModelProvider(activity).get(SessionViewModel.class).setPage(scene);
        Object[] reported = new Object[2];

        Fragment page = scene.createFragment((fragment, ok) -> {
            reported[0] = fragment;
            reported[1] = ok;
        });
        // commitNow creates the fragment synchronously, so the binding exists before the checks
        // run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idles one second of main-looper time, so work the page posted to the main thread has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        CompactCardBinding card = ((FingerResultFragment) page).binding;
        assertEquals("Leftover package", card.contentText.getText().toString());
        assertEquals("12 MB", card.summaryText.getText().toString());
        assertSame(icon, card.iconImage.getDrawable());
        // The finger view must be placed inside the card's content layout.
        assertSame(card.contentLayout, ((FingerResultFragment) page).getFingerView().getParent());
        card.actionButton.performClick();
        assertSame(page, reported[0]);
        assertEquals(true, reported[1]);
    }

    @Test
    public void reportsFalseAtOnceWhenTheSessionShowsAnotherScene() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ViewModelProvider(activity).get(SessionViewModel.class).setPage(new OnboardingSlides());
        Object[] reported = new Object[1];

        Fragment page = new HighlightPlugin().createFragment((fragment, ok) -> reported[0] = ok);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Neither a click nor a looper idle is needed here: false is reported during the add
        // itself.
        assertEquals(false, reported[0]);
    }
}
