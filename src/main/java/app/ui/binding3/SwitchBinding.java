/*
 * Concrete binding for the menu layout that keeps the check box in two-way sync with
 * viewModel.flag and wires both buttons. Changes are recorded as bits in dirtyBits under a lock:
 * bit 1 when the flag changes, bit 2 when a new view model is set, and bit 4 after invalidateAll.
 * executeBindings applies them in one pass. The first button goes through ClickListener into
 * _internalCallbackOnClick, which calls update on the view model. The second uses a ClickHandler
 * that opens a WbVerConsoleFragment. Check-box edits flow back into the flag through
 * checkedListener.
 */
package app.ui.binding3;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.R;

import app.weather.ui.ContextActivitiesKt;
import app.ui.click2.ClickHost;
import app.ui.click2.ClickListener;
import app.props.console.ConsoleViewState;
import app.console.ui.main.screen.VersionConsoleCallback;
import app.props.console.WbVerConsoleFragment;
import app.crypto.decode.Base64Decoder;
import o0OoOO00.O0O000O.oo000OoO_2;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentManager;

public class SwitchBinding extends MenuBinding implements ClickHost {

    /**
     * Maps view ids to slots 4 to 7 of the bindings array; mapBindings fills slots 1 to 3 from the
     * views' binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyBits = -1L;

    /**
     * Built once with source id 1; ClickListener hands each click to _internalCallbackOnClick.
     */
    public final View.OnClickListener buttonClickListener;

    /**
     * Created on demand in executeBindings and reused across rebinds; only its view model is
     * swapped.
     */
    public SwitchBinding.ClickHandler clickHandler;

    static {
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.list, 5);
        viewIdMap.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.tables, 6);
        viewIdMap.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.table_flows, 7);
    }

    public SwitchBinding(
            DataBindingComponent component, View root) {
        // 8 is the bindings array size: root, check box and two buttons in slots 0 to 3, and the
        // four mapped ids in slots 4 to 7.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
    }

    // Receives the views mapped once by the public constructor
    private SwitchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 covers the only observed field, viewModel.flag, which uses
        // local id 0.
        super(
                component,
                root,
                1,
                (CheckBox) bindings[1],
                (RecyclerView) bindings[5],
                (Button) bindings[2],
                (Flow) bindings[7],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[4],
                (Button) bindings[3]);
        // Clears the tags that marked these views for mapBindings.
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.firstButton.setTag(null);
        super.secondButton.setTag(null);
        // Storing the binding on the root lets the library find it again from the view.
        root.setTag(net.ksandroidtyb.fgfctsspeed.cmx.R.id.u3i, this);
        this.buttonClickListener = new ClickListener(this, 1);
        // Schedules the first executeBindings with bit 4 set.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Local id 0 is the flag registered in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 /* viewModel.flag */:
                {
                    return this.onChangeViewModelFlag((oo000OoO_2<Boolean>) object, fieldId);
                }
        }

        return false;
    }

    private boolean onChangeViewModelFlag(oo000OoO_2<Boolean> viewModelFlag, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change of the whole value; it sets bit 1 and returns true so the
            // library requests a rebind.
            case 0:
                {
                    synchronized (this) {
                        this.dirtyBits |= 0x1L;
                    }

                    return true;
                }
        }

        return false;
    }

    @Override
    public void setViewModel(ConsoleViewState viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.dirtyBits |= 0x2L;
        }

        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            // Copying and clearing under one lock means changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0L;
        }

        oo000OoO_2<Boolean> viewModelFlag = null;
        boolean viewModelFlagGet = false;
        ConsoleViewState viewModel = super.viewModel;
        ClickHandler viewModelClickHandler = null;

        // Any of bits 1, 2 or 4 means the flag is read again; a null view model or flag unboxes to
        // false.
        if ((0x7L & dirtyBits) != 0L) {

            if (viewModel != null) {
                viewModelFlag = viewModel.flag;
            }
            // Registering under local id 0 routes flag changes to onFieldChange, and passing null
            // drops an earlier registration.
            super.updateLiveDataRegistration(0, viewModelFlag);
            viewModelFlagGet =
                    ViewDataBinding.safeUnbox(
                            viewModelFlag != null ? viewModelFlag.getValue() : null);

            // The handler is refreshed only for a new view model (2) or a full invalidation (4);
            // with a null view model it stays null and the second button gets a null listener.
            if ((0x6L & dirtyBits) != 0L) {
                if (viewModel != null) {
                    viewModelClickHandler = this.clickHandler;
                    if (viewModelClickHandler == null) {
                        viewModelClickHandler = new ClickHandler();
                        this.clickHandler = viewModelClickHandler;
                    }

                    viewModelClickHandler.binding = viewModel;
                }
            }
        }

        if ((0x7L & dirtyBits) != 0L) {
            // Checking first skips setChecked when nothing changed, so the checked listener does
            // not fire and write the same value back into the flag.
            if (this.checkBox.isChecked() != viewModelFlagGet) {
                this.checkBox.setChecked(viewModelFlagGet);
            }
        }

        // Listeners do not depend on the view model, so they are set only on a full invalidation,
        // which includes the first bind from the constructor.
        if ((0x4L & dirtyBits) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox,
                    (android.widget.CompoundButton.OnCheckedChangeListener) null, this.checkedListener);
            this.firstButton.setOnClickListener(this.buttonClickListener);
        }

        if ((0x6L & dirtyBits) != 0L) {
            this.secondButton.setOnClickListener(viewModelClickHandler);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read at click time, so a click reaches whichever one is current, and
        // nothing happens while none is set.
        ConsoleViewState viewModel = super.viewModel;
        if (viewModel != null) {
            viewModel.update();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (this.dirtyBits != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 4 is part of every mask in executeBindings, so it
            // reruns every branch.
            this.dirtyBits = 4L;
        }

        this.requestRebind();
    }

    /**
     * Reverse half of the two-way binding: the check-box listener set in executeBindings calls it
     * on a toggle, and it writes the new state into viewModel.flag through oooO0o0O. It does
     * nothing when the view model or the flag is null.
     */
    public androidx.databinding.InverseBindingListener checkedListener =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean flag = checkBox.isChecked();

                    ConsoleViewState viewModel =
                            SwitchBinding.this.viewModel;
                    // True when the view model is present; the same variable is then reused for
                    // the flag.
                    boolean viewModelNull = viewModel != null ? true : false;

                    if (viewModelNull) {
                        oo000OoO_2<Boolean> viewModelFlag = viewModel.flag;
                        viewModelNull = viewModelFlag != null ? true : false;
                        if (viewModelNull) {
                            viewModelFlag.oooO0o0O(flag);
                        }
                    }
                }
            };

    /**
     * Listener for the second button that shows a WbVerConsoleFragment with empty arguments.
     */
    public static class ClickHandler implements View.OnClickListener {

        public ConsoleViewState binding;

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            FragmentActivity activity = ContextActivitiesKt.resolveActivity(context);
            // When the clicked view's context does not resolve to a FragmentActivity, nothing is
            // shown.
            if (null != activity) {
                WbVerConsoleFragment.Companion itemsHolder =
                        WbVerConsoleFragment.Companion;
                WbVerConsoleFragment versionConsoleFragment =
                        new WbVerConsoleFragment();
                versionConsoleFragment.setArguments(new Bundle());

                FragmentManager supportFragmentManager =
                        activity.getSupportFragmentManager();
                // Each result emitted by the returned stream is passed to
                // VersionConsoleCallback.INSTANCE.invoke.
                versionConsoleFragment.showForResult(
                        supportFragmentManager, Base64Decoder.decode(new byte[] {}, 115))
                        .subscribe(VersionConsoleCallback.INSTANCE::invoke);
            }
        }
    }
}
