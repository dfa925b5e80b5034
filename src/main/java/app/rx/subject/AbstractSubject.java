/*
 * Combines Observable and Consumer, so one object both receives values through accept and can be
 * subscribed to.
 */
package app.rx.subject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class AbstractSubject<T> extends Observable<T> implements Consumer<T> {
}
