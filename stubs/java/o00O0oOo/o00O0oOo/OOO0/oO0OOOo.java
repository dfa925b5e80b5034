// Stand-in for an obfuscated Lottie internal (LottieCompositionFactory's task cache): clearing it clears Lottie's composition cache.
package o00O0oOo.o00O0oOo.OOO0;

public final class oO0OOOo {
    public static final TaskCache OOO0_4 = new TaskCache();

    public static final class TaskCache {
        public void clear() {
            com.airbnb.lottie.model.LottieCompositionCache.getInstance().clear();
        }
    }
}
