/*
 * Starts, cancels and restarts an accelerating float animation on a bare view, then checks that
 * the first event published after the restart is a start. The constructor's callback receives the
 * animation's state live data, and the test observes it forever so that every event lands in a
 * list.
 */
package ui;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.animation.transition.AccelerateFloatAnimation;
import app.animation.transition.AnimationEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The float animation of a page: a controller cancelled and started again publishes the new animation's events. */
@RunWith(RobolectricTestRunner.class)
public class FloatAnimationTest {

    @Test
    public void anAnimationStartedAgainAfterCancelPublishesItsStart() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = new View(activity);
        List<AnimationEvent> events = new ArrayList<>();
        AccelerateFloatAnimation animation = new AccelerateFloatAnimation(activity, state -> {
            // observeForever needs no lifecycle owner, so events arrive even though no fragment or
            // activity owner is bound.
            state.observeForever(events::add);
            return Unit.INSTANCE;
        });
        animation.startAnimation(view, 100L, 0f, 1f);
        animation.cancel();
        // Clearing drops the events of the first run and of the cancel, so index 0 afterwards
        // belongs to the restart.
        events.clear();

        animation.startAnimation(view, 100L, 0f, 1f);
        assertTrue(events.get(0).isStart());
    }
}
