// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the gradient parser (a list of numbers).
// Lottie's GradientColorParser yields a GradientColor, not a list of numbers.
package o00O0oOo.o00O0oOo.OOO0.ooOO00o0;

import java.util.ArrayList;
import java.util.List;

public class oo000OoO_2 {
    public static final ooO0Oo00<List<Float>> OOO0 = (reader, scale) -> {
        List<Float> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        reader.endArray();
        return values;
    };
}
