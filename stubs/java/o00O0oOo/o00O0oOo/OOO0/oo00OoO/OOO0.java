// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): one keyframe, holding its value.
package o00O0oOo.o00O0oOo.OOO0.oo00OoO;

public class OOO0<T> {
    public final T value;

    public OOO0(T value) {
        this.value = value;
    }
}
