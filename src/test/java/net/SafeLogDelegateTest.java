/*
 * Checks NetworkLogger's routing. With no delegate installed, log throws Kotlin's
 * UninitializedPropertyAccessException; once DelegateHolder.logDelegate is set, each line reaches
 * it at level 4. tearDown clears the delegate so every test starts without one.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.remote.NetworkLogger;
import app.delegate.DelegateHolder;
import kotlin.UninitializedPropertyAccessException;

@RunWith(RobolectricTestRunner.class)
public class SafeLogDelegateTest {

    @After
    public void tearDown() {
        DelegateHolder.logDelegate = null;
    }

    @Test
    public void httpLogLinesGoToTheDelegateHandedInAtInit() {
        try {
            new NetworkLogger().log("--> GET /cfg");
            fail("without a delegate the SDK is not initialised");
        } catch (UninitializedPropertyAccessException expected) {
        }

        List<String> lines = new ArrayList<>();
        // what SafeSDK.init does with the app's log delegate
        DelegateHolder.logDelegate = (tag, message, level) -> lines.add(level + " " + message);
        new NetworkLogger().log("--> GET /cfg");
        assertEquals(1, lines.size());
        // The delegate writes level then message, so the leading 4 is the level NetworkLogger
        // passes for HTTP lines.
        assertEquals("4 --> GET /cfg", lines.get(0));
    }
}
