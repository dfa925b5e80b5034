/*
 * Exercises the player view's controls under Robolectric through its public calls and its bottom
 * and error layers. Each test builds a fresh player inside a started activity and records the
 * listener's prepared, start, complete and error calls in one string, so a test can assert their
 * order. The tests cover the play button before and after preparing, releasing the seek bar, and a
 * failed start that is retried and then played to the end on the main looper's clock.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.player.control.PlayerCallback;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    /**
     * Rebuilt by setUp before every test, so no player state carries over from one test to the
     * next.
     */
    private DPPlayerView player;
    /**
     * Log of callbacks as "name;" pieces; progress, size and buffering calls are left out so the
     * asserted strings stay fixed.
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new DPPlayerView(activity);
        activity.setContentView(player);
        player.setVideoListener(new PlayerCallback() {
            @Override public void onPrepared() { events.append("prepared;"); }
            @Override public void onStart() { events.append("start;"); }
            @Override public void onProgress(long progress) { }
            @Override public void onComplete() { events.append("complete;"); }
            @Override public void onError(int what, String extra, Throwable t) { events.append("error;"); }
            @Override public void onSizeChanged(int w, int h) { }
            @Override public void onBufferingUpdate(int percent, int loading) { }
        });
    }

    @Test
    public void playPauseButtonTogglesOncePrepared() {
        // With no URL set the player has nothing prepared, so a click here must not start
        // playback.
        player.bottomLayer.playButton.performClick();
        assertFalse("not prepared yet: the button does nothing", player.isPlaying());

        player.setUrl("stand-in://video/1");
        player.start();
        // Setting a URL and starting gives one prepare and then one start, in that order, with no
        // error in between.
        assertEquals("prepared;start;", events.toString());
        assertTrue(player.isPlaying());

        player.bottomLayer.playButton.performClick();
        assertFalse(player.isPlaying());
        // After a pause the button's description is "play", the action the next click will take;
        // after resuming it becomes "pause".
        assertEquals("play", player.bottomLayer.playButton.getContentDescription());
        player.bottomLayer.playButton.performClick();
        assertTrue(player.isPlaying());
        assertEquals("pause", player.bottomLayer.playButton.getContentDescription());
    }

    @Test
    public void seekBarReleaseSeeksToTheShareOfTheDuration() {
        player.setUrl("stand-in://video/1");
        player.start();
        player.pause();
        player.bottomLayer.seekBar.setProgress(50);
        // The release handler is called directly without a start-tracking call, so the dragging
        // flag is set by hand to mimic a drag in progress.
        player.bottomLayer.dragging = true;
        org.robolectric.Shadows.shadowOf(player.bottomLayer.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.bottomLayer.seekBar);
        // The test expects progress 50 to move playback to exactly half of the duration.
        assertEquals(player.getDuration() / 2, player.getCurrentPosition());
        assertFalse("dragging ends on release", player.bottomLayer.dragging);
    }

    @Test
    public void playsToCompletionAndRetriesAfterAnError() {
        // Starting before any URL is set must fail and show the error panel.
        player.start();
        assertEquals("error;", events.toString());
        assertEquals(View.VISIBLE, player.errorLayer.panel.getVisibility());

        player.setUrl("stand-in://video/2");
        // The retry button picks up the URL set just before it, hides the panel and plays.
        player.errorLayer.retryButton.performClick();
        assertEquals(View.GONE, player.errorLayer.panel.getVisibility());
        assertTrue(player.isPlaying());

        // Advancing the main looper 500 ms past the duration lets playback reach its end without
        // real waiting.
        ShadowLooper.idleMainLooper(player.getDuration() + 500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(events.toString().endsWith("complete;"));
        assertFalse(player.isPlaying());
        // At completion the reported position equals the duration, and some watched time has been
        // counted.
        assertEquals(player.getDuration(), player.getCurrentPosition());
        assertTrue(player.getWatchedDuration() > 0);
    }
}
