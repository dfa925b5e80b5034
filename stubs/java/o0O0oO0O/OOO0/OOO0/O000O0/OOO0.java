// Stand-in for an obfuscated RxJava Schedulers holder (no registry serves it): oo0O0o0O_3 is the I/O scheduler.
package o0O0oO0O.OOO0.OOO0.O000O0;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class OOO0 {
    public static final Scheduler oo0O0o0O_3 = Schedulers.io();

    private OOO0() {
    }
}
