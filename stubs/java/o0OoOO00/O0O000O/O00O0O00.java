// Stand-in for an obfuscated AndroidX ViewModel base (no registry serves it): a ViewModel that closes its tagged Closeables when cleared.
package o0OoOO00.O0O000O;

import androidx.lifecycle.ViewModel;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class O00O0O00 extends ViewModel {
    private final Map<String, Object> tags = new HashMap<>();

    /** Stores the value under the key unless one is there, and returns the stored one. */
    @SuppressWarnings("unchecked")
    public <T> T o0ooo000(String key, T newValue) {
        synchronized (tags) {
            Object previous = tags.get(key);
            if (previous != null) {
                return (T) previous;
            }
            tags.put(key, newValue);
            return newValue;
        }
    }

    @Override
    protected void onCleared() {
        synchronized (tags) {
            for (Object value : tags.values()) {
                if (value instanceof Closeable) {
                    try {
                        ((Closeable) value).close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        release();
    }

    /** Called once the view model is cleared, after its tagged closeables are closed. */
    protected void release() {
    }
}
