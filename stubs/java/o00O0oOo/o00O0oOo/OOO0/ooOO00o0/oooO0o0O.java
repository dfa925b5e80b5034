// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the float parser.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

public class oooO0o0O {
    public static final ooO0Oo00<Float> OOO0 = (reader, scale) -> (float) reader.nextDouble() * scale;
}
