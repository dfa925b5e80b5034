// Stand-in for an obfuscated name of AndroidX's MutableLiveData (no registry serves the name): oo000 reads the value, oooO0o0O sets it.
package o0OoOO00.O0O000O;

import androidx.lifecycle.MutableLiveData;

public class oo000OoO_2<T> extends MutableLiveData<T> {
    public oo000OoO_2() {
        super();
    }

    public oo000OoO_2(T value) {
        super(value);
    }

    public T oo000() {
        return getValue();
    }

    public void oooO0o0O(T value) {
        setValue(value);
    }

    /** The value held, as the config callers name it. */
    public T find() {
        return getValue();
    }

    public T latestResult() {
        return getValue();
    }

    /** Posts the value (any thread), as the home header's refresh names it. */
    public void o00O0O0o(T value) {
        postValue(value);
    }

    /** Sets the value (main thread), as the config loaders name it. */
    public void dispatch(T value) {
        setValue(value);
    }
}
