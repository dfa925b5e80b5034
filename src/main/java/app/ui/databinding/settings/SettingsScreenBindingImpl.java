package app.ui.databinding.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * 设置页数据绑定实现类
 * <p>
 * 实现设置页数据绑定的具体逻辑
 */
public class SettingsScreenBindingImpl extends SettingsToolbarBinding {

    // 子绑定组件包含信息
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // 视图ID与视图索引的映射关系
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // 脏标志
    public long mDirtyFlags = -1L;
    // 滚动容器
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    // 初始化包含信息和视图ID映射
    static {
        // 初始化包含信息
        // 指定索引1的视图中包含的子布局
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at index 1. Its binding, with layout R.layout.p54, is
        // stored at index 2 and is cast to SwitchItemBinding in the constructor.
        sIncludes.setIncludes(1, new String[]{o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(new byte[]{-56, -85, -39, -72, -52, -81, -57, -104, -12, -107, -20, -125,
                -10, -126, -35, -82, -51, -65, -34, -86, -55, -95, -60, -74, -59}, 187)},
                new int[]{2},
                new int[]{net.ksandroidtyb.fgfctsspeed.cmx.R.layout.p54});
        // 初始化视图ID映射
        // 存储视图ID与视图索引的映射关系
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 3 is the highest index, so 4 is passed as the array size below. Indices 0, 1 and 2
        // are the root layout, the scroll view and the include.
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.sjr, 3);
    }

    /**
     * 构造函数
     *
     * @param bindingComponent Binding组件
     * @param root 根视图
     */
    public SettingsScreenBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 映射绑定
        // 将视图对象映射到绑定组件
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount is 1 because the included binding is local field 0, which onFieldChange routes to
     * onChangeModel.
     */
    private SettingsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 调用父类构造函数
        super(bindingComponent, root, 1, (SwitchItemBinding) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (CommonHeaderToolbar) bindings[3]);
        // 初始化滚动容器
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        // Index 1 has no id entry, and like bindings[0] it has its tag cleared.
        this.scrollView.setTag(null);
        // 设置子绑定的所属绑定
        ViewDataBinding switchItem = this.switchItem;
        if (switchItem != null) {
            switchItem.mContainingBinding = this;
        }
        this.rootLayout.setTag(null);
        // 设置根视图
        root.setTag(R.id.u3i, this);
        // 初始化绑定
        invalidateAll();
    }

    /**
     * 设置新的生命周期所有者
     *
     * @param lifecycleOwner 新的生命周期所有者
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // 调用父类方法
        super.setLifecycleOwner(lifecycleOwner);
        // 设置子绑定的生命周期所有者
        this.switchItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 执行绑定
     */
    @Override
    public void executeBindings() {
        // 同步块
        synchronized (this) {
            // 重置脏标志
            mDirtyFlags = 0;
        }
        // 执行子绑定
        executeBindingsOn(switchItem);
    }

    /**
     * 检查是否有挂起的绑定
     *
     * @return 是否有挂起的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        // 同步块
        synchronized (this) {
            // 检查脏标志是否为0
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // 检查子绑定是否有挂起的绑定
        if (switchItem.hasPendingBindings()) {
            // Pending work in the child also counts as pending for this binding.
            return true;
        }
        // 没有挂起的绑定
        return false;
    }

    /**
     * 请求重新绑定
     */
    @Override
    public void invalidateAll() {
        // 同步块
        synchronized (this) {
            // 设置脏标志
            mDirtyFlags = 0x2L;
        }
        // 请求重新绑定子绑定
        switchItem.invalidateAll();
        // Flags are set on both this binding and the child, so hasPendingBindings keeps reporting pending
        // work until both have run.
        requestRebind();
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
        // Only local field 0 exists, so any other id returns false and leaves the flags alone.
        switch (localFieldId) {
        case 0:
            // 子绑定发生变化
            return onChangeModel((SwitchItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * 子绑定变化处理
     *
     * @param model 子绑定
     * @param fieldId 字段ID
     * @return 是否需要重新绑定
     */
    private boolean onChangeModel(SwitchItemBinding model, int fieldId) {
        // 检查字段ID
        if (fieldId == 0) {
            // Only fieldId 0 marks this binding dirty, using bit 0x1L. invalidateAll uses 0x2L, so the
            // two causes stay distinct until executeBindings clears both.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
