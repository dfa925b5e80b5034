// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the keyframes parser; reads one static value as a single keyframe.
// Lottie's own KeyframesParser is package-private and reads a {"k": ...} object, not a bare value.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0;

public class oOOO0OO0_2 {
    public static <T> List<Keyframe<T>> OOO0(JsonReader reader, LottieComposition composition,
            float scale, ooO0Oo00<T> parser, boolean multiDimensional) throws oO0OOOo0 {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        try {
            keyframes.add(new Keyframe<>(parser.OOO0(reader, scale)));
        } catch (IOException e) {
            throw new oO0OOOo0(e.getMessage());
        }
        return keyframes;
    }
}
