// Stand-in: the tree's obfuscated name for androidx's DocumentFile; it hands on to the served DocumentFile.
package o0OoOO00.oOO0OO.OOO0;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class OOO0 {
    public final DocumentFile file;

    protected OOO0(DocumentFile file) {
        this.file = file;
    }

    /** fromTreeUri: the document of a granted folder tree, or null. */
    public static OOO0 OOO0(Context context, Uri treeUri) {
        DocumentFile file = DocumentFile.fromTreeUri(context, treeUri);
        return file == null ? null : new oo0O0o0O(context, file);
    }

    /** listFiles */
    public OOO0[] o0ooo000() {
        DocumentFile[] files = file.listFiles();
        OOO0[] result = new OOO0[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new OOO0(files[i]);
        }
        return result;
    }

    /** isDirectory */
    public boolean oo0O0o0O() {
        return file.isDirectory();
    }

    /** isFile */
    public boolean oo000() {
        return file.isFile();
    }

    /** getUri */
    public Uri oO0OOOo0() {
        return file.getUri();
    }

    /** length */
    public long o00O0oOo() {
        return file.length();
    }

    public String getType() {
        return file.getType();
    }
}
