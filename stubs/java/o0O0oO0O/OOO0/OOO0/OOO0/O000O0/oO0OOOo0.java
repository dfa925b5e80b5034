// Stand-in: the tree's obfuscated name for RxAndroid's AndroidSchedulers; OOO0() is its main-thread scheduler.
package o0O0oO0O.OOO0.OOO0.OOO0.O000O0;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class oO0OOOo0 {
    private oO0OOOo0() {
    }

    /** The main-thread scheduler. */
    public static Scheduler OOO0() {
        return AndroidSchedulers.mainThread();
    }
}
