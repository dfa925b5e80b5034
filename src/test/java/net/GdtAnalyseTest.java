/*
 * Looks up the GDT analytics adapter through ARouter by its path. It then logs an event through
 * the app's EventBus class and scans Robolectric's captured log lines under the GDTAction tag for
 * that event.
 */
package net;

import static org.junit.Assert.assertTrue;

import app.analyse.gdt.GdtAnalyseEntry;
import app.debug.cache.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The GDT analytics adapter is found by its route; once set up, logged app events reach the GDT tracker. */
@RunWith(RobolectricTestRunner.class)
public class GdtAnalyseTest {
    @Test
    public void routedAdapterForwardsEvents() {
        Object adapter = ARouter.getInstance().build("/platform/analysegdt/gdt").navigation(RuntimeEnvironment.getApplication());
        // A route that resolved to any other type, or to nothing, fails here before any event is
        // logged.
        assertTrue(adapter instanceof GdtAnalyseEntry);
        EventBus.logEvent("gdt_probe", Collections.singletonMap("k", "v"));
        boolean seen = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            // A single log message must contain both the event name and the parameter pair in JSON
            // form. Any one matching line sets seen.
            seen |= item.msg.contains("gdt_probe") && item.msg.contains("\"k\":\"v\"");
        }
        assertTrue(seen);
    }
}
