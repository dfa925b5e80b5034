package app.ui.databinding.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * 主内容数据绑定实现类
 * <p>
 * 实现主内容数据绑定的具体逻辑
 */
public class MainContentBindingImpl extends MainContentBinding {

    // 视图ID与视图索引的映射关系
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // 脏标志
    public long mDirtyFlags = -1L;

    // 视图ID映射初始化
    static {
        // 存储视图ID与视图索引的映射关系
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are indices into the bindings array that the private constructor reads. Index
        // 0 is left out of this map, and 13 is the highest index, so 14 is passed as the count
        // below.
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.re1, 1);        // 工具栏
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.e1t, 2);        // NestedScrollView
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.mka, 3);        // 头部布局
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.v0r, 4);        // ConstraintLayout
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.xcv, 5);        // 头部图片
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.egz, 6);        // 标签文本
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.v89, 7);        // 提示文本
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.qrq, 8);        // RecyclerView2
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.sxc, 9);        // RecyclerView1
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.zkd, 10);       // 更新时间
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.nlq, 11);       // FrameLayout
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.ejf, 12);       // AppCompatTextView
        sViewsWithIds.put(net.ksandroidtyb.fgfctsspeed.cmx.R.id.n7b, 13);       // AppCompatTextView
    }

    /**
     * 构造函数
     *
     * @param bindingComponent Binding组件
     * @param root 根视图
     */
    public MainContentBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 映射绑定
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * localFieldCount is 0 because nothing is observed, which matches onFieldChange returning false for
     * every id.
     */
    private MainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 调用父类构造函数
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.RelativeLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.core.widget.NestedScrollView) bindings[2], (android.widget.TextView) bindings[7]);
        // bindings[0] has no id entry, and its tag is the one cleared here.
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            // 重置脏标志
            mDirtyFlags = 0;
        }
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
                // mDirtyFlags starts at -1L with every bit set, so this reports pending work until
                // the first executeBindings call clears it.
                return true;
            }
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
            mDirtyFlags = 0x1L;
        }
        // This is an assignment, not an OR, so earlier bits are replaced by 0x1L. It is also set
        // under the lock before requestRebind() runs, so hasPendingBindings already sees the pending state.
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
        // 没有被观察的字段
        return false;
    }
}
