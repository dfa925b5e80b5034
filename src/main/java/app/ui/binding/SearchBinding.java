/*
 * Binds a search page to a SearchViewModel in both directions. setSearchModel stores the model,
 * sets bit 1 and requests a rebind. executeBindings then registers the model's keyword value as
 * observed field 0 and copies that value into the search input. Later changes to the keyword come
 * back through onFieldChange, which sets bit 0. Typing goes the other way: on a full rebind, which
 * invalidateAll marks with bit 2, a TextWatcherAdapter wrapping textCallback is attached to the
 * input, and textCallback writes the typed text into the model's keyword.
 */
package app.ui.binding;

import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tz.gg.kits.textscale.TextScaleTextView;
import com.tz.gg.pipe.view.AutoInsetView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.feature.settings.ui.item.list.SearchViewModel;

import support.adapters.TextBindingAdapter;
import support.databinding.BindingComponent;
import support.databinding.TextChangeCallback;
import support.databinding.listener.BindingTags;
import support.databinding.listener.TextWatcherAdapter;
import support.lifecycle.MutableStateValue;

public  class SearchBinding extends SearchPageBinding  {

    /**
     * The map covers slots 2 to 12. Slot 0 is the root and slot 1 is the search input, both read
     * by the constructor without an id entry.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.r2o, 2);
        viewIdMap.put(R.id.app_bar, 3);
        viewIdMap.put(R.id.b3_, 4);
        viewIdMap.put(com.qq.e.R.id.search_bar, 5);
        viewIdMap.put(com.qq.e.R.id.search_button, 6);
        viewIdMap.put(R.id.content_top, 7);
        viewIdMap.put(R.id.x22, 8);
        viewIdMap.put(R.id.sk6, 9);
        viewIdMap.put(R.id.eiy, 10);
        viewIdMap.put(R.id.zqa, 11);
        viewIdMap.put(R.id.list, 12);
    }

    // Pushes the typed text back into the model's search events.
    public TextChangeCallback textCallback= new TextChangeCallback() {
        @Override
        public void onChange() {
            // Reads the input's whole current text on each change rather than using a delta.
            String _textValue = searchInput.getText().toString();
            SearchViewModel model = searchModel;
            // When the model or its keyword is null, the typed text is dropped.
            if (model != null) {
                MutableStateValue<CharSequence> searchEvents = model.getKeyword();
                if (searchEvents != null) {
                    searchEvents.setValue(_textValue);
                }
            }
        }
    };
    // Bit 0: search events changed, bit 1: model changed, bit 2: full rebind.
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public SearchBinding(BindingComponent bindingComponent, View root) {
        // The array length 13 covers slots 0 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private SearchBinding(BindingComponent bindingComponent, View root, Object[] views) {
        // The 1 is the number of observed local fields. Field 0 is the searchEvents LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1, (AppBarLayout) views[3], (TextView) views[11],  (Barrier) views[7],  (EditText) views[1], (TextScaleTextView) views[8],(AutoInsetView) views[2], (RecyclerView) views[12],
                (ImageButton) views[4], (TextView) views[10],  (ImageView) views[9], (LinearLayout) views[5], (ImageButton) views[6]
        );
        // The input is reached without an id entry, so its tag is cleared the same way as the
        // root's.
        this.searchInput.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only field registered, so any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchModelSearchEvents((MutableStateValue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchModelSearchEvents(MutableStateValue object, int fieldId) {
        // Only fieldId 0 sets bit 0; returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSearchModel(SearchViewModel SearchModel) {
        this.searchModel = SearchModel;
        synchronized(this) {
            // Bit 1 makes the next executeBindings replace the LiveData registration and read the new
            // model's value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // Requests a rebind so the keyword is re-read from the new model.
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence SearchModelSearchEventsGetValue = null;
        SearchViewModel SearchModel = this.searchModel;
        LiveData<java.lang.CharSequence> SearchModelSearchEvents = null;
        TextWatcherAdapter f = null;

        // Any of the three bits re-reads the keyword. For example, a keyword change alone gives
        // 0x1 & 0x7 = 1, and invalidateAll alone gives 0x4 & 0x7 = 4; both are non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (SearchModel != null) {
                SearchModelSearchEvents = SearchModel.getKeyword();
            }
            // Passing null when there is no model or keyword drops any earlier registration for
            // field 0.
            this.updateLiveDataRegistration(0, SearchModelSearchEvents);
            if (SearchModelSearchEvents != null) {
                SearchModelSearchEventsGetValue = SearchModelSearchEvents.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.searchInput, SearchModelSearchEventsGetValue);
        }
        // Only a full rebind reattaches the watcher; a model swap or keyword change leaves it in
        // place.
        if ((dirtyFlags & 0x4L) != 0) {
            EditText input = this.searchInput;
            TextChangeCallback callback = this.textCallback;
            if (callback != null) {
                f = new TextWatcherAdapter(null, null, callback, null);
            }
            SparseArray listeners = BindingTags.listeners;
            // Replace the text watcher remembered in the view's tag.
            Object previousTag = input.getTag(R.id.div);
            // Without removing the old watcher, each invalidateAll would add another one, and a
            // single keystroke would write the keyword several times.
            input.setTag(R.id.div, f);
            TextWatcher previous = (TextWatcher) previousTag;
            if (previous != null) {
                input.removeTextChangedListener(previous);
            }
            if (f != null) {
                input.addTextChangedListener(f);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit; bits 0 and 1 are not needed because
                // the 0x7 check also runs for 0x4.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
