// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the parse failure.
// Lottie has no public parse exception: its parsers throw IOException and its JSON reader's exceptions are package-private.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00;

import java.io.IOException;

public class oO0OOOo0 extends IOException {
    public oO0OOOo0(String message) {
        super(message);
    }
}
