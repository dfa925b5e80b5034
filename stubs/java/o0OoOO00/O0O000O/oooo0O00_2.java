// Stand-in for an obfuscated name of AndroidX's LiveData Observer (no registry serves it).
package o0OoOO00.O0O000O;

public interface oooo0O00_2<T> extends androidx.lifecycle.Observer<T> {
}
