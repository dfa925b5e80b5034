// Stand-in for an obfuscated text reader that no registry serves: reads a stream whole as UTF-8.
package oo000OoO;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class oOooo0O_2 extends InputStreamReader {
    public oOooo0O_2(InputStream in) {
        super(in, StandardCharsets.UTF_8);
    }

    public String o00OoO() throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        int n;
        while ((n = read(buf)) != -1) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }
}
