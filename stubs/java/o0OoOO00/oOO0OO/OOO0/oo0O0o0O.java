// Stand-in: the tree's obfuscated name for androidx's TreeDocumentFile: a document of a folder tree with its context (OOO0) and uri (oO0OOOo0_3).
package o0OoOO00.oOO0OO.OOO0;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class oo0O0o0O extends OOO0 {
    public final Context OOO0;
    public final Uri oO0OOOo0_3;

    public oo0O0o0O(Context context, DocumentFile file) {
        super(file);
        this.OOO0 = context;
        this.oO0OOOo0_3 = file.getUri();
    }
}
