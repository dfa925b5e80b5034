// Stand-in for an obfuscated Lottie internal (LottieCompositionCache): its LRU cache, trimmed through the real cache.
package o00O0oOo.o00O0oOo.OOO0.oooo0O00;

import com.airbnb.lottie.model.LottieCompositionCache;

public final class o0ooo000 {
    public static final o0ooo000 oO0OOOo0 = new o0ooo000();

    public final Lru OOO0 = new Lru();

    public static final class Lru {
        /** Trims the cache to the given size; a size of 0 or less evicts every entry. */
        public void oo0O0o0O(int maxSize) {
            if (maxSize <= 0) {
                LottieCompositionCache.getInstance().clear();
            } else {
                LottieCompositionCache.getInstance().resize(maxSize);
            }
        }
    }
}
