/*
 * Drives the background-music service through its "action_play", "action_pause" and "action_stop"
 * start commands, with Robolectric's MediaPlayer shadow standing in for playback. The tests check
 * that play loops, pause stops playing, and stop both releases the player and drops the service's
 * reference to it.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.bgm.BgmService;

@RunWith(RobolectricTestRunner.class)
public class BgmControlTest {
    @Test
    public void pauseThenStopReleasesLoopingPlayer() {
        // The MediaPlayer shadow needs media info for a data source before it can prepare: here a
        // 1000 ms track with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BgmService service = Robolectric.buildService(BgmService.class).create().get();
        service.onStartCommand(new Intent("action_play"), 0, 1);
        // Idling the main looper lets the prepare and start of play run before looping is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(service.getMediaPlayer().isLooping());
        service.onStartCommand(new Intent("action_pause"), 0, 2);
        assertFalse(service.getMediaPlayer().isPlaying());
        service.onStartCommand(new Intent("action_stop"), 0, 3);
        assertNull(service.getMediaPlayer());
    }

    @Test
    public void stopReleasesThePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BgmService service = Robolectric.buildService(BgmService.class).create().get();
        service.onStartCommand(new Intent("action_play"), 0, 1);
        ShadowLooper.idleMainLooper();
        // The player is kept here because stop clears the service's own reference to it.
        MediaPlayer player = service.getMediaPlayer();
        service.onStartCommand(new Intent("action_stop"), 0, 2);
        // END is the shadow's state after release(), so stop released the player rather than only
        // stopping it.
        assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(player).getState());
    }
}
