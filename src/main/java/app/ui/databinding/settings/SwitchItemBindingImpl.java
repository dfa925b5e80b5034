/*
 * Binds one settings switch row: it maps the row layout's views, watches two LiveData values from
 * an AwardViewModel and writes them into statusText and toggleSwitch. Bits in mDirtyFlags record
 * why a pass is needed: 0x1 message changed, 0x2 loading state changed, 0x4 model replaced, 0x8
 * full invalidation. setModel, invalidateAll and the LiveData callbacks set bits and request a
 * rebind; executeBindings takes and clears the bits under the lock, re-registers the LiveData it
 * reads and updates only the views whose bits are set.
 */
package app.ui.databinding.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.award.viewmodel.AwardViewModel;

/**
 * 设置项数据绑定实现类
 * <p>
 * 实现设置项数据绑定的具体逻辑
 */
public class SwitchItemBindingImpl extends SwitchItemBinding {

    // 视图ID与视图索引的映射关系
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // 脏标志
    public long mDirtyFlags = -1L;
    // 状态文本
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;

    static {
        // 初始化视图ID映射
        // 存储视图ID与视图索引的映射关系
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 3 to 11 of the 12-slot array; slots 0, 1 and 2 are unlisted and hold the
        // root, statusText and toggleSwitch, whose plain tags the constructor clears.
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.cwt, 3);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.fko, 4);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.vtp, 5);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.i3m, 6);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.yu3, 7);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.hlx, 8);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.o6j, 9);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.qe6, 10);
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.rn1, 11);
    }

    /**
     * 构造函数
     *
     * @param bindingComponent Binding组件
     * @param root 根视图
     */
    public SwitchItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 映射绑定
        // 将视图对象映射到绑定组件
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * localFieldCount is 2, covering the two LiveData fields that executeBindings observes as local ids 0
     * and 1.
     */
    private SwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 调用父类构造函数
        super(bindingComponent, root, 2, (androidx.appcompat.widget.AppCompatImageView) bindings[11], (androidx.appcompat.widget.SwitchCompat) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (com.airbnb.lottie.LottieAnimationView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (android.widget.LinearLayout) bindings[6], (com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView) bindings[7], (androidx.appcompat.widget.AppCompatImageButton) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[10], (androidx.appcompat.widget.AppCompatImageView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // 初始化状态文本
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Only the plain tag is cleared here; the binding itself is stored next under the separate
        // key R.id.u3i.
        this.statusText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.root.setTag(null);
        // 设置根视图
        root.setTag(R.id.u3i, this);
        // 初始化绑定
        invalidateAll();
    }

    /**
     * 执行绑定
     */
    @Override
    public void executeBindings() {
        // 同步块
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a change that arrives later in
        // this method sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 获取模型
        AwardViewModel model = this.model;
        // 初始化变量
        java.lang.String messageValue = null;
        // These defaults stand when model or a LiveData is null, so statusText gets null text and
        // checked stays false; safeUnbox also turns a null Boolean value into false.
        java.lang.Boolean isLoadingValue = null;
        boolean checked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> isLoadingLiveData = null;
        // Mask 15 is every bit, 13 is 0x1|0x4|0x8 and 14 is 0x2|0x4|0x8; a lone message change
        // (dirty 0x1) gives 1 & 14 = 0, so only statusText is rewritten, while a new model or full
        // invalidation refreshes both views.
        androidx.lifecycle.LiveData<java.lang.String> messageLiveData = null;
        // 检查模型
        if ((dirtyFlags & 15L) != 0) {
            // 检查数据项
            if ((dirtyFlags & 13L) != 0) {
                // 更新数据项
                if (model != null) {
                    // 获取消息数据
                    messageLiveData = model.getToastMessage();
                }
                // Local id 0 must match case 0 in onFieldChange, which turns changes of this LiveData
                // into bit 0x1. This call runs even when model is null.
                updateLiveDataRegistration(0, messageLiveData);
                // 更新数据
                if (messageLiveData != null) {
                    // 获取消息
                    messageValue = messageLiveData.getValue();
                }
            }
            // 检查数据项
            if ((dirtyFlags & 14L) != 0) {
                // 更新数据项
                if (model != null) {
                    // 获取加载状态数据
                    isLoadingLiveData = model.getLoadingState();
                }
                // Local id 1 pairs with case 1 in onFieldChange and with bit 0x2.
                updateLiveDataRegistration(1, isLoadingLiveData);
                // 更新数据
                if (isLoadingLiveData != null) {
                    // 获取加载状态
                    isLoadingValue = isLoadingLiveData.getValue();
                }
                // 拆箱加载状态，空值视为false
                checked = ViewDataBinding.safeUnbox(isLoadingValue);
            }
        }
        // 检查数据
        if ((dirtyFlags & 13L) != 0) {
            // 更新状态文本
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, messageValue);
        }
        // 检查加载状态
        if ((dirtyFlags & 14L) != 0) {
            // 检查开关状态
            if (this.toggleSwitch.isChecked() != checked) {
                // setChecked runs only when the state differs, so a pass with an unchanged loading
                // value leaves the switch as it is.
                this.toggleSwitch.setChecked(checked);
            }
        }
    }

    /**
     * 消息数据变化处理
     *
     * @param modelMessage 消息数据
     * @param fieldId 字段ID
     * @return 是否需要重新绑定
     */
    private boolean onChangeModelMessage(o0OoOO00.O0O000O.oo000OoO_2 modelMessage, int fieldId) {
        // 检查字段ID
        if (fieldId == 0) {
            // Bit 0x1 is in mask 13 only, so the next pass rereads just the message; other
            // fieldIds return false and schedule nothing.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * 加载状态数据变化处理
     *
     * @param modelIsLoading 加载状态数据
     * @param fieldId 字段ID
     * @return 是否需要重新绑定
     */
    private boolean onChangeModelIsLoading(o0OoOO00.O0O000O.oo000OoO_2 modelIsLoading, int fieldId) {
        // 检查字段ID
        if (fieldId == 0) {
            // Bit 0x2 is in mask 14 only, so the next pass refreshes just the switch.
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字段变化回调
     *
     * @param localFieldId 本地字段ID
     * @param object 被观察对象
     * @param fieldId 字段ID
     * @return 是否需要重新绑定
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids 0 and 1 match the updateLiveDataRegistration calls in executeBindings; any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelMessage((o0OoOO00.O0O000O.oo000OoO_2) object, fieldId);
            case 1:
                return onChangeModelIsLoading((o0OoOO00.O0O000O.oo000OoO_2) object, fieldId);
        }
        return false;
    }

    /**
     * 设置模型
     *
     * @param model 模型
     */
    @Override
    public void setModel(@Nullable AwardViewModel model) {
        // The field is written before the flag and the rebind request, so the scheduled pass reads
        // the new model.
        this.model = model;
        synchronized (this) {
            // 0x4 lies in masks 13 and 14, so both LiveData are re-registered against the new
            // model and both views refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * 请求重新绑定
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending bits, but 0x8 lies in every mask, so the
            // next pass still refreshes everything.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * 检查是否有挂起的绑定
     *
     * @return 是否有挂起的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial -1L, counts as pending; this binding has no child
        // binding to consult.
        synchronized (this) {
            // 检查脏标志
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // 没有挂起的绑定
        return false;
    }

}
