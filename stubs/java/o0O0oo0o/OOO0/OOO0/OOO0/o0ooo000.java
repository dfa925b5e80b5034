// Stand-in for an obfuscated Retrofit RxJava call adapter factory (no registry serves it): hands on to adapter-rxjava3 and wraps its Observable as the code's o0OoOO00_2.
package o0O0oo0o.OOO0.OOO0.OOO0;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2;
import retrofit2.Call;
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
        if (getRawType(returnType) != o0OoOO00_2.class) {
            return delegate.get(returnType, annotations, retrofit);
        }
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        ParameterizedType observableType = new ParameterizedType() {
            @Override public Type[] getActualTypeArguments() { return new Type[] {item}; }
            @Override public Type getRawType() { return Observable.class; }
            @Override public Type getOwnerType() { return null; }
        };
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> inner =
                (CallAdapter<Object, Observable<Object>>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, o0OoOO00_2<Object>>() {
            @Override public Type responseType() { return inner.responseType(); }

            @Override public o0OoOO00_2<Object> adapt(Call<Object> call) {
                Observable<Object> source = inner.adapt(call);
                return new o0OoOO00_2<Object>() {
                    @Override public void oo0O0oOO(Observer<? super Object> observer) {
                        source.subscribe(observer);
                    }
                };
            }
        };
    }
}
