/*
 * Combines two Boolean inputs with a logical OR; the PrefsHolder argument is not stored.
 */
package app.boot.tasks;

import io.reactivex.rxjava3.functions.BiFunction;

public class OrCombiner implements BiFunction {
    public OrCombiner(PrefsHolder prefsHolder) {
    }
    @Override
    public Object apply(Object first, Object second) {
        // Because || short-circuits, second is not unboxed when first is true.
        return ((Boolean) first) || ((Boolean) second);
    }
}
