/*
 * Abstract base for one settings switch row: it keeps references to the row's views plus the
 * AwardViewModel being shown, and leaves setModel to SwitchItemBindingImpl, which maps the row
 * layout into a 12-slot array and passes chosen slots here. The view fields are fixed at
 * construction; only model changes later, through setModel.
 */
package app.ui.databinding.settings;

import android.view.View;

/**
 * 设置项数据绑定基类
 * <p>
 * 用于绑定设置界面中的开关项视图
 */
public abstract class SwitchItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnClear;
    /**
     * Receives bindings[11], the last slot of the array.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconStatus;
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView ivCheckAnim;
    /**
     * Not final and may be null; SwitchItemBindingImpl reads it in executeBindings and with null
     * shows null status text and an unchecked switch.
     */
    public app.award.viewmodel.AwardViewModel model;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @androidx.annotation.NonNull
    public final com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView tvTitle;
    /**
     * Receives bindings[2] and is the only view among these fields whose state executeBindings
     * writes.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;

    /**
     * 构造函数
     *
     * @param component Binding组件
     * @param root      根视图
     */
    public SwitchItemBinding(Object component, @androidx.annotation.NonNull View root, int localFieldCount, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconStatus,
        @androidx.annotation.NonNull androidx.appcompat.widget.SwitchCompat toggleSwitch, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView restartView,
        @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView ivCheck,
        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconView, @androidx.annotation.NonNull android.widget.LinearLayout textContainer,
        @androidx.annotation.NonNull com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView titleView,
        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageButton clearButton,
        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView divider,
        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView endIcon,
        @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.iconStatus = iconStatus;
        this.toggleSwitch = toggleSwitch;
        // Pairing is by parameter position: ivCheck comes from bindings[4], titleView from
        // bindings[7] and clearButton from bindings[8].
        this.ivCheckAnim = ivCheck;
        this.tvTitle = titleView;
        this.btnClear = clearButton;
        this.root = rootLayout;
    }

    public abstract void setModel(@androidx.annotation.Nullable app.award.viewmodel.AwardViewModel model);
}
