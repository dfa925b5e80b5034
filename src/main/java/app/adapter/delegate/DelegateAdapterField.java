package app.adapter.delegate;

import com.drakeet.multitype.ItemViewDelegate;
import com.drakeet.multitype.MultiTypeAdapter;

/** Reaches multitype's internal adapter field of a delegate, which its own register sets. */
final class DelegateAdapterField {

    private DelegateAdapterField() {
    }

    static MultiTypeAdapter get(ItemViewDelegate<?, ?> delegate) {
        return delegate.get_adapter$multitype();
    }

    static void set(ItemViewDelegate<?, ?> delegate, MultiTypeAdapter adapter) {
        delegate.set_adapter$multitype(adapter);
    }
}
