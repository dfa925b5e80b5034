/*
 * Registers "a" twice and "b" once, then dispatches to a consumer that throws on its first call.
 * Exactly two calls show that the duplicate is kept once and that one callback's exception does
 * not stop dispatch to the next.
 */
package content;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.web.intent.CallbackRegistry;

@RunWith(RobolectricTestRunner.class)
public class CallbackRegistryTest {
    @Test
    public void eachCallbackIsCalledOnceAndAFailingOneDoesNotStopTheRest() {
        CallbackRegistry<String> registry = new CallbackRegistry<>();
        registry.register("a");
        registry.register("a");
        registry.register("b");
        final List<String> seen = new ArrayList<>();
        registry.dispatch(value -> {
            seen.add(value);
            if (seen.size() == 1) {
                throw new IllegalStateException("first fails");
            }
        });
        assertEquals(2, seen.size());
    }
}
