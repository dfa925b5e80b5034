// Stand-in: the tree's renamed holder of RxJava schedulers; its one field the code reads hands on to RxAndroid's main-thread scheduler.
package reactive.core.flow.schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class SchedulerPool {
    public static final Scheduler MAIN_THREAD = AndroidSchedulers.mainThread();

    private SchedulerPool() {
    }
}
