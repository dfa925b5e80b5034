// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.support.reflect.call;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class HiddenCalls {
    private HiddenCalls() {
    }

    public static DisplayMetrics call(byte[] encoded, int key, Resources target) {
        return target.getDisplayMetrics();
    }
}
