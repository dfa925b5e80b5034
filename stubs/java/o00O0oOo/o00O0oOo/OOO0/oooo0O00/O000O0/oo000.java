// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): an animatable value made of keyframes.
package o00O0oOo.o00O0oOo.OOO0.oooo0O00.O000O0;

import java.util.List;

public class oo000 {
    public final List<?> keyframes;

    public oo000(List<?> keyframes) {
        this.keyframes = keyframes;
    }
}
