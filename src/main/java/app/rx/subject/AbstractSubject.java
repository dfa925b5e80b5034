package app.rx.subject;

import io.reactivex.rxjava3.core.Observable;
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

/**
 * Adds no members of its own. BehaviorSubject gets both base types through it.
 */
public abstract class AbstractSubject<T> extends Observable<T> implements o00O0oOo_2<T> {
}
