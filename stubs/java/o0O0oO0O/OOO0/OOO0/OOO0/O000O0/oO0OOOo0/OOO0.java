// Stand-in: the tree's obfuscated name for RxAndroid's main-thread scheduler; it hands the work on to AndroidSchedulers.mainThread().
package o0O0oO0O.OOO0.OOO0.OOO0.O000O0.oO0OOOo0;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class OOO0 extends Scheduler {
    @Override
    public Worker createWorker() {
        return AndroidSchedulers.mainThread().createWorker();
    }
}
