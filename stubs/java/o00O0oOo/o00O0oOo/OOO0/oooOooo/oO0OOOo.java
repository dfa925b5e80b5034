// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the screen density scale.
package o00O0oOo.o00O0oOo.OOO0.oooOooo;

import android.content.res.Resources;

public class oO0OOOo {
    public static float oo0O0o0O() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
