/*
 * Checks that EventReporter hands each event, with its extra map, to DelegateHolder.eventDelegate,
 * and that reporting before a delegate is set throws Kotlin's
 * UninitializedPropertyAccessException.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.delegate.DelegateHolder;
import app.events.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the security SDK's events go to the delegate it was set up with, and fail before the set-up. */
@RunWith(RobolectricTestRunner.class)
public class EventDelegateTest {

    @After
    public void tearDown() {
        // Nulls the delegate after each test so the next one starts without a delegate and sees
        // the same exception.
        DelegateHolder.eventDelegate = null;
    }

    @Test
    public void eventGoesToTheDelegateOnlyOnceSetUp() {
        assertThrows(UninitializedPropertyAccessException.class,
                () -> EventReporter.INSTANCE.reportEvent("root_check", Collections.emptyMap()));
        List<String> seen = new ArrayList<>();
        // The recorder joins the name and the map, so the map's toString appears in the entry:
        // "root_check" plus "{rooted=0}".
        DelegateHolder.eventDelegate = (event, extra) -> seen.add(event + extra);
        EventReporter.INSTANCE.reportEvent("root_check", Collections.singletonMap("rooted", "0"));
        assertEquals(Collections.singletonList("root_check{rooted=0}"), seen);
    }
}
