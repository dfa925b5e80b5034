// Stand-in for an obfuscated name of AndroidX's MediatorLiveData (no registry serves the name): oooO0o0O sets the value.
package o0OoOO00.O0O000O;

import androidx.lifecycle.MediatorLiveData;

public class oOO00Oo0_2 extends MediatorLiveData<Object> {
    public void oooO0o0O(Object value) {
        setValue(value);
    }
}
