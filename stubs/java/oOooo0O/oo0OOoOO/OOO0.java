// Stand-in for Kotlin's Charsets (kotlin.text) as the obfuscated build names them: OOO0 is UTF-8.
package oOooo0O.oo0OOoOO;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class OOO0 {
    public static final Charset OOO0 = StandardCharsets.UTF_8;

    private OOO0() {
    }
}
