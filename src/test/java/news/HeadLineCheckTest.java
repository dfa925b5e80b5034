package news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.headline.HeadLineStartupTask;
import com.vimedia.track.headline.HeadLineAgent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import stubs.server.LocalServer;

/** Job 11: the start's attribution report posts the device's ids and reads the risk answer; a device not flagged runs on. */
@RunWith(RobolectricTestRunner.class)
public class HeadLineCheckTest {

    @Test
    public void reportIsPostedAndAnUnflaggedDeviceRunsOn() throws Exception {
        LocalServer.start();
        HeadLineAgent agent = new HeadLineAgent();
        new HeadLineStartupTask(agent).start();

        String body = null;
        for (int i = 0; i < 400 && body == null; i++) {
            Thread.sleep(25);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(agent.TAG)) {
                if (item.msg.startsWith("body = ")) body = item.msg;
            }
        }
        // The body came from the attribution path, and its "danger" flag is not "1": no exit.
        assertNotNull(body);
        assertTrue(body, body.contains("\"danger\":\"0\""));
    }
}
