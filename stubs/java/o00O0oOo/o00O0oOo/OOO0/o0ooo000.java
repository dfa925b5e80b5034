// Stand-in for an obfuscated Lottie internal (animation renderer, not rebuilt): the composition being parsed.
package o00O0oOo.o00O0oOo.OOO0;

public class o0ooo000 {
}
