// Stand-in for an obfuscated Kotlin-stdlib-style file helper that no registry serves: opens a file for reading.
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
}
