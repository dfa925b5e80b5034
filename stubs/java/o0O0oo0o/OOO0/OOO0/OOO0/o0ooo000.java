// Stand-in for an obfuscated Retrofit RxJava call adapter factory (no registry serves it): hands on to adapter-rxjava3.
package o0O0oo0o.OOO0.OOO0.OOO0;

import io.reactivex.rxjava3.core.Scheduler;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class o0ooo000 extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory delegate;

    private o0ooo000(Scheduler scheduler) {
        delegate = RxJava3CallAdapterFactory.createWithScheduler(scheduler);
    }

    public static o0ooo000 oO0OOOo0(Scheduler scheduler) {
        return new o0ooo000(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return delegate.get(returnType, annotations, retrofit);
    }
}
