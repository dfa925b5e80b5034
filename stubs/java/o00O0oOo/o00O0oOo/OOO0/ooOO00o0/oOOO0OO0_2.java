// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the keyframes parser; reads one static value as a single keyframe.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o00O0oOo.o00O0oOo.OOO0.o0ooo000;
import o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0;

public class oOOO0OO0_2 {
    public static <T> List<o00O0oOo.o00O0oOo.OOO0.oo00OoO.OOO0<T>> OOO0(JsonReader reader, o0ooo000 composition,
            float scale, ooO0Oo00<T> parser, boolean multiDimensional) throws oO0OOOo0 {
        List<o00O0oOo.o00O0oOo.OOO0.oo00OoO.OOO0<T>> keyframes = new ArrayList<>();
        try {
            keyframes.add(new o00O0oOo.o00O0oOo.OOO0.oo00OoO.OOO0<>(parser.OOO0(reader, scale)));
        } catch (IOException e) {
            throw new oO0OOOo0(e.getMessage());
        }
        return keyframes;
    }
}
