// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.invoke;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ReflectInvoker {
    private ReflectInvoker() {
    }

    public static DisplayMetrics getDisplayMetrics(byte[] encoded, int key, Resources target) {
        return target.getDisplayMetrics();
    }
}
