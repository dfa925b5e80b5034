/*
 * Starts the background-music service directly and sends it play and pause actions through
 * onStartCommand. It checks that playback begins once the player has prepared, and that a play
 * after a pause resumes. The second check runs with Robolectric's player set to react to
 * state-invalid calls as a device would.
 */
package content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.bgm.BgmService;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
    @Test
    public void musicStartsOncePrepared() {
        // Robolectric's player needs media info for a data source before prepare can succeed. The
        // info here gives a duration of 1000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BgmService service = Robolectric.buildService(BgmService.class).create().get();
        // startId rises 1, 2, 3 across the calls, as it would for a real service.
        service.onStartCommand(new Intent("action_play"), 0, 1);
        // Idling runs the prepared callback posted to the main looper, and that callback is what
        // starts playback.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(service.getMediaPlayer());
        assertTrue(service.getMediaPlayer().isPlaying());
    }

    @Test
    public void musicResumesWhenPlayFollowsPause() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BgmService service = Robolectric.buildService(BgmService.class).create().get();
        service.onStartCommand(new Intent("action_play"), 0, 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Pause is checked without idling, so it must take effect inside onStartCommand.
        service.onStartCommand(new Intent("action_pause"), 0, 2);
        assertFalse(service.getMediaPlayer().isPlaying());

        // from here the player answers a call its state does not allow as a device's does
        ShadowMediaPlayer player = org.robolectric.Shadows.shadowOf(service.getMediaPlayer());
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // This passes only if the service's calls, going from paused to playing, are allowed in
        // the player's current state.
        service.onStartCommand(new Intent("action_play"), 0, 3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(service.getMediaPlayer().isPlaying());
    }
}
