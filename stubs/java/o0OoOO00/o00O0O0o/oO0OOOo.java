// Stand-in: the tree's other name for the data binding InverseBindingListener (OOO0 is its onChange).
package o0OoOO00.o00O0O0o;

import androidx.databinding.InverseBindingListener;

public interface oO0OOOo extends InverseBindingListener {
    void OOO0();

    @Override
    default void onChange() {
        OOO0();
    }
}
