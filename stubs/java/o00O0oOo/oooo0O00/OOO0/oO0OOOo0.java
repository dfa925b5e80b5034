// Stand-in: the tree's obfuscated name for SqlBrite's defaults (no served build uses RxJava 3): OOO0 is the logger, oO0OOOo0 the query transformer.
package o00O0oOo.oooo0O00.OOO0;

import android.util.Log;

import io.reactivex.rxjava3.core.ObservableTransformer;

public final class oO0OOOo0 {
    /** Logger: takes one message. */
    public interface oo0O0o0O {
        void log(String message);
    }

    public static final oo0O0o0O OOO0 = message -> Log.d("SqlBrite", message);

    public static final ObservableTransformer<Object, Object> oO0OOOo0 = upstream -> upstream;

    private oO0OOOo0() {
    }
}
