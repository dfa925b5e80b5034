// Stand-in for the data binding library's listener bookkeeping (renamed in this app): listeners kept per view tag.
package support.databinding.listener;

import android.util.SparseArray;

public final class BindingTags {
    public static final SparseArray<Object> listeners = new SparseArray<>();

    private BindingTags() {
    }
}
