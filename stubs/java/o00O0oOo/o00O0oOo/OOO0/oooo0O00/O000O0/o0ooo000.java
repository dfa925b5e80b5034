// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): an animatable value made of keyframes.
// It holds the gradient parser's lists of numbers; Lottie's AnimatableGradientColorValue takes GradientColor keyframes.
package o00O0oOo.o00O0oOo.OOO0.oooo0O00.O000O0;

import java.util.List;

public class o0ooo000 {
    public final List<?> keyframes;

    public o0ooo000(List<?> keyframes) {
        this.keyframes = keyframes;
    }
}
