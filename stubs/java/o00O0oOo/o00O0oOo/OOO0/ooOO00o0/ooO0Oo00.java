// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): a value parser.
// Lottie's own ValueParser is package-private, so callers hand its public parsers in as method references.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ooO0Oo00<T> {
    T OOO0(JsonReader reader, float scale) throws IOException;
}
