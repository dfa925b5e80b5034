// Stand-in: the tree's renamed RxJava 3 Consumer (subscribe callbacks); it is that Consumer, so Rx operators take it.
package reactive.core.flow.functions;

public interface ResultConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
    @Override
    void accept(T t) throws Exception;
}
