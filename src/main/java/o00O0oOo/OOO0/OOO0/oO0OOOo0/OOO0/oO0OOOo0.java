// The safe-control SDK's log helpers under the tree's hidden name: oo000 is logDebug with its default
// tag (bit 1 of mask), OOO0 the not-null check of a value.
package o00O0oOo.OOO0.OOO0.oO0OOOo0.OOO0;

import app.util.log.LogKt;

public final class oO0OOOo0 {
    private oO0OOOo0() {
    }

    public static void oo000(Object receiver, String tag, String msg, int mask) {
        LogKt.logDebug(receiver, (mask & 1) != 0 ? receiver.getClass().getSimpleName() : tag, msg);
    }

    public static void OOO0(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
