/*
 * Exercises IdStore.getDeviceId through MapStore, a subclass that keeps single strings in a
 * HashMap and ignores array values, so each test can read straight from what got stored. One test
 * links a child store to a parent and checks that both end up holding the parent's id. The other
 * checks the fallback and a given id on a lone store.
 */
package net;

import static org.junit.Assert.assertEquals;

import app.identity.heytap.IdStore;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Device ids resolve through the store chain: the parent's answer wins and is copied down. */
public class IdStoreTest {
    /**
     * putString, loadString and remove go through the values map; loadStrings returns null and
     * saveStrings discards its input, so array-valued keys read as absent.
     */
    static class MapStore extends IdStore {
        final Map<String, String> values = new HashMap<>();

        @Override
        public String[] loadStrings(String key) {
            return null;
        }

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public String loadString(String key) {
            return values.get(key);
        }

        @Override
        public void saveStrings(String key, String[] values) {
        }

        @Override
        public void remove(String key) {
            values.remove(key);
        }
    }

    @Test
    public void parentValueWinsAndIsCopiedDown() {
        MapStore parent = new MapStore();
        MapStore child = new MapStore();
        // Setting parent links the two stores; the assertions below check that the child's lookup
        // returns the parent's value and writes it into the child's own map.
        child.parent = parent;
        parent.values.put("device_id", "stored-in-parent");

        // An empty given id does not take over: the parent's stored value comes back instead of
        // the fallback.
        assertEquals("stored-in-parent", child.getDeviceId("", "fallback"));
        assertEquals("stored-in-parent", child.values.get("device_id"));
        assertEquals("stored-in-parent", parent.values.get("device_id"));
    }

    @Test
    public void fallbackOnlyWhenNothingValidAndGivenValueReplacesStored() {
        MapStore store = new MapStore();
        // With nothing stored and a null given id, the fallback is returned and then stored under
        // device_id; a later non-empty given id replaces it.
        assertEquals("fallback", store.getDeviceId(null, "fallback"));
        assertEquals("fallback", store.values.get("device_id"));
        assertEquals("given", store.getDeviceId("given", "other"));
        assertEquals("given", store.values.get("device_id"));
    }
}
