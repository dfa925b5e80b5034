// Stand-in for an obfuscated Kotlin-stdlib-style helper that no registry serves: opens a file for reading; makes a lazy value; hands an undeliverable error to RxJavaPlugins.
package o0O0oO0O.OOO0.OOO0.o0000oO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class OOO0 {
    private OOO0() {
    }

    public static InputStream o0oOoooO(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static <T> kotlin.Lazy<T> ooO0oOo(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /** An error that no one can take any more goes to RxJava's global handler. */
    public static void oO000(Throwable error) {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(error);
    }
}
