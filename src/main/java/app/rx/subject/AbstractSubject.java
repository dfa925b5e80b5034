package app.rx.subject;

import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Adds no members of its own. BehaviorSubject gets both base types through it.
 */
public abstract class AbstractSubject<T> extends o0OoOO00_2<T> implements Consumer<T> {
}
