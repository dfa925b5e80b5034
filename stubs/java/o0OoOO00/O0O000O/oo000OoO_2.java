// Stand-in for an obfuscated name of AndroidX's MutableLiveData (no registry serves the name). It stays only because
// the generated data binding classes name it: they cast observed values to it and set values through oooO0o0O
// (setValue); app.livedata.MutableStateValue, whose values those bindings observe, extends it. Other code uses
// MutableLiveData and its own methods.
package o0OoOO00.O0O000O;

import androidx.lifecycle.MutableLiveData;

public class oo000OoO_2<T> extends MutableLiveData<T> {
    public oo000OoO_2() {
        super();
    }

    public oo000OoO_2(T value) {
        super(value);
    }

    /** setValue, under the name the data binding classes call. */
    public void oooO0o0O(T value) {
        setValue(value);
    }
}
