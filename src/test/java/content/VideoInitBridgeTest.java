/*
 * Checks under Robolectric that one call to the provider's initVideo leaves its impl field set and
 * TTVideoEngine reporting that it has been initialized.
 */
package content;

import static org.junit.Assert.assertTrue;

import com.ss.ttvideoengine.TTVideoEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dp.bridge.VideoInitProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoInitBridgeTest {
    @Test
    public void initVideoReachesTheVideoManagerFoundByName() {
        VideoInitProvider.INSTANCE.initVideo();
        assertTrue(VideoInitProvider.impl != null);
        assertTrue(TTVideoEngine.isInitialized());
    }
}
