// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the integer parser.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

public class o0ooo000 {
    public static final ooO0Oo00<Integer> OOO0 = (reader, scale) -> Math.round((float) reader.nextDouble() * scale);
}
