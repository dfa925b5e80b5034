// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the point parser (one number read as both coordinates).
// Lottie's PointFParser reads two numbers (or an array or object), so it is no drop-in for this one.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

import android.graphics.PointF;

public class oo0OOoOO_2 {
    public static final ooO0Oo00<PointF> OOO0 = (reader, scale) -> {
        float v = (float) reader.nextDouble() * scale;
        return new PointF(v, v);
    };
}
