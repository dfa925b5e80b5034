// Stand-in: the tree's renamed holder of RxAndroid's main-thread scheduler; get() hands on to AndroidSchedulers.mainThread().
package reactive.core.flow.platform.executor;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
