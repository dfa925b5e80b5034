// Stand-in for an obfuscated name of AndroidX's Transformations (no registry serves the name): O0O000O maps a LiveData.
package o0OoOO00.oo0O0oOO;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

public final class OOO0 {
    private OOO0() {
    }

    public static <X, Y> LiveData<Y> O0O000O(LiveData<X> source, Function<X, Y> mapFunction) {
        return Transformations.map(source, mapFunction);
    }
}
