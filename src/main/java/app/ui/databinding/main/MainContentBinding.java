/*
 * Holds final references to views of one inflated layout, so callers reach them directly instead
 * of searching the view tree. MainContentBindingImpl maps the layout into a 14-slot array and
 * passes chosen slots to this constructor in a fixed order; since several parameters share a type,
 * that order alone decides which view each field gets. The base ViewDataBinding constructor runs
 * first with the binding component, root and local field count.
 */
package app.ui.databinding.main;

import androidx.databinding.ViewDataBinding;

/**
 * 主内容数据绑定基类
 * <p>
 * 绑定主布局中的视图组件
 */
public abstract class MainContentBinding extends ViewDataBinding {

    /**
     * Receives bindings[11], the view mapped under index 11.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentLayout;
    /**
     * Receives bindings[5].
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    /**
     * Receives bindings[3]; the constructor takes two ConstraintLayouts and this field is paired
     * with the first.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    /**
     * recyclerList and secondRecyclerList share a type, so only argument order tells them apart:
     * recyclerList takes recyclerView1 and secondRecyclerList takes recyclerView2.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerList;
    /**
     * Receives bindings[1], the first index listed in sViewsWithIds.
     */
    @androidx.annotation.NonNull
    public final com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar headerToolbar;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    // 构造函数
    public MainContentBinding(
            Object bindingComponent,
            android.view.View root,
            int localFieldCount,
            android.widget.FrameLayout frameLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView1,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout1,
            android.widget.TextView textView1,
            android.widget.ImageView imageView,
            android.widget.TextView textView2,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
            com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar toolbar,
            androidx.recyclerview.widget.RecyclerView recyclerView2,
            android.widget.RelativeLayout relativeLayout,
            androidx.appcompat.widget.AppCompatTextView appCompatTextView1,
            androidx.appcompat.widget.AppCompatTextView appCompatTextView2,
            androidx.core.widget.NestedScrollView nestedScrollView,
            android.widget.TextView textView3) {
        // 调用父类构造函数
        super(bindingComponent, root, localFieldCount);
        // 初始化成员变量
        this.contentLayout = frameLayout;
        this.recyclerList = recyclerView1;
        this.headerLayout = constraintLayout1;
        // Pairing is by position, not name: footerText takes textView1, which
        // MainContentBindingImpl fills from bindings[10], while titleText and subtitleText take
        // bindings[6] and bindings[7].
        this.footerText = textView1;
        this.iconImage = imageView;
        this.titleText = textView2;
        this.headerToolbar = toolbar;
        this.secondRecyclerList = recyclerView2;
        // rootLayout receives bindings[0], the only index with no entry in sViewsWithIds.
        this.rootLayout = relativeLayout;
        this.subtitleText = textView3;
    }
}
