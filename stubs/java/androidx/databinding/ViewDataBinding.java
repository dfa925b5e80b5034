// Stand-in for the data binding runtime's ViewDataBinding: maps a layout's views into the generated bindings, observes their fields and runs pending bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.SparseIntArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The binding whose layout includes this one: rebinds go through it. */
    public ViewDataBinding mContainingBinding;
    protected final Object mBindingComponent;
    private final View mRoot;
    private final Object[] mLocalFieldObservers;
    private final androidx.lifecycle.Observer<?>[] mLiveDataObservers;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mStartObserver;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new Object[localFieldCount];
        mLiveDataObservers = new androidx.lifecycle.Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public static ViewDataBinding getBinding(View view) {
        if (view != null) {
            Object tag = view.getTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i);
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    // The generated bindings override the five methods below (abstract in the real runtime). A binding that
    // overrides none of them sets its views itself: it has nothing to invalidate, keeps nothing pending, has
    // nothing to execute, observes no field and takes no variable.

    public void invalidateAll() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public void executeBindings() {
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Schedules executePendingBindings on the main thread, once the lifecycle owner (if any) is started. */
    public void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This stub always posts to a main-thread Handler; the data binding runtime posts the
        // rebind as a Choreographer frame callback on API 16 and up, and uses a Handler only on
        // older versions.
        MAIN.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
            return;
        }
        executeBindingsInternal();
    }

    /**
     * Runs an included binding's pending bindings from its containing binding's executeBindings (unlike
     * other.executePendingBindings(), which hands on to the containing binding).
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Unlike the data binding runtime, no OnRebindCallback is told before or after
        // executeBindings, so nothing can cancel or observe a rebind here.
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Observed LiveData follow this owner; bindings wait for it to be started. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mStartObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mStartObserver == null) {
                mStartObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] instanceof LiveData) {
                observeLiveData(i, (LiveData<?>) mLocalFieldObservers[i]);
            }
        }
    }

    /** Observes the LiveData as local field localFieldId: a change goes to onFieldChange and rebinds. */
    public boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (mLocalFieldObservers[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable == null) {
            return true;
        }
        mLocalFieldObservers[localFieldId] = observable;
        // Observing can deliver the LiveData's current value at once, and here that goes on to
        // onFieldChange and may request a rebind; the data binding runtime ignores field changes
        // while it registers a LiveData.
        observeLiveData(localFieldId, observable);
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void observeLiveData(final int localFieldId, final LiveData observable) {
        if (mLiveDataObservers[localFieldId] != null) {
            observable.removeObserver(mLiveDataObservers[localFieldId]);
        }
        mLiveDataObservers[localFieldId] = null;
        if (mLifecycleOwner == null) {
            return;
        }
        androidx.lifecycle.Observer observer = value -> handleFieldChange(localFieldId, observable, 0);
        mLiveDataObservers[localFieldId] = observer;
        observable.observe(mLifecycleOwner, observer);
    }

    /** Observes the Observable as local field localFieldId: a change goes to onFieldChange and rebinds. */
    public boolean updateRegistration(final int localFieldId, final Observable observable) {
        if (mLocalFieldObservers[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable == null) {
            return true;
        }
        mLocalFieldObservers[localFieldId] = observable;
        // The callback is an inner class that holds this binding strongly, so the observable keeps
        // the binding reachable until unregister; the data binding runtime registers weak
        // listeners instead.
        observable.addOnPropertyChangedCallback(new FieldCallback(localFieldId));
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unregister(int localFieldId) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof LiveData && mLiveDataObservers[localFieldId] != null) {
            ((LiveData) old).removeObserver(mLiveDataObservers[localFieldId]);
        } else if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback(new FieldCallback(localFieldId));
        }
        mLocalFieldObservers[localFieldId] = null;
        mLiveDataObservers[localFieldId] = null;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mLocalFieldObservers[localFieldId] == object && onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Property callback of one local field; equal per binding and field, so it can be removed again. */
    private final class FieldCallback extends Observable.OnPropertyChangedCallback {
        private final int localFieldId;

        FieldCallback(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleFieldChange(localFieldId, sender, propertyId);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof FieldCallback && ((FieldCallback) other).localFieldId == localFieldId
                    && ((FieldCallback) other).binding() == binding();
        }

        @Override
        public int hashCode() {
            return localFieldId;
        }

        private ViewDataBinding binding() {
            return ViewDataBinding.this;
        }
    }

    /** Stops observing every field. */
    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            unregister(i);
        }
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // Here a bindingComponent of another type is passed on as null; the data binding runtime
        // throws IllegalArgumentException for a non-null value that is not a DataBindingComponent.
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null);
    }

    /**
     * Collects the layout's views into an array: the root and views tagged "layout/..._N" or "binding_N" at N,
     * views with an id in viewsWithIds at its index, and included layouts as their own bindings.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(Object bindingComponent, View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX) && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (isRoot && !isBound) {
            // A root without a tag is slot 0, as generated layouts number their root 0.
            if (bindings.length > 0 && bindings[0] == null) {
                // The data binding runtime has neither this fallback nor the include lookup below
                // it for an untagged root: such a root gets a slot only through its id in
                // viewsWithIds, and its children are never read as includes.
                bindings[0] = view;
            }
            if (includes != null && includes.layouts[0] != null) {
                indexInIncludes = 0;
            }
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int minInclude = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                        int includeIndex = findIncludeIndex(view, childTag, minInclude, includes, indexInIncludes);
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minInclude = includeIndex + 1;
                            int index = includes.indexes[indexInIncludes][includeIndex];
                            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                            if (bindings[index] == null) {
                                // Only the child tagged ..._0 is bound, as a single view; the data
                                // binding runtime also gathers the following siblings of a
                                // multi-root include and binds them together as a View array.
                                bindings[index] = DataBindingUtil.bind(
                                        bindingComponent instanceof DataBindingComponent
                                                ? (DataBindingComponent) bindingComponent : null,
                                        child, layoutId);
                            }
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    /** The include whose layout the child's tag names: by the given name, or by the name of its layout id. */
    private static int findIncludeIndex(View parent, String tag, int minInclude, IncludedLayouts included,
            int includedIndex) {
        String layoutName = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        String[] layouts = included.layouts[includedIndex];
        int[] layoutIds = included.layoutIds[includedIndex];
        for (int i = minInclude; i < layouts.length; i++) {
            if (TextUtils.equals(layoutName, layouts[i])) {
                return i;
            }
            // Matching by the resource entry name of layoutIds[i] is added by this stub; the data
            // binding runtime matches the tag's layout name against layouts[i] only.
            try {
                if (layoutName.equals(parent.getResources().getResourceEntryName(layoutIds[i]))) {
                    return i;
                }
            } catch (RuntimeException ignored) {
                // not a resource of this package
            }
        }
        return -1;
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The layouts included in a binding's layout: per view slot, their names, binding slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
