/*
 * Abstract base keeping the settings screen's root layout, its toolbar and the included switch-row
 * binding; SettingsScreenBindingImpl passes them from mapped slots 0, 3 and 2 with a local field
 * count of 1. inflate hands the settings_screen layout, the parent and the attach flag to
 * support.binding.BindingInflater and returns its result.
 */
package app.ui.databinding.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar;

/**
 * 设置工具栏数据绑定基类
 * <p>
 * 用于绑定设置页中的工具栏及开关项视图
 */
public abstract class SettingsToolbarBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * A child binding rather than a view, so SettingsScreenBindingImpl forwards the lifecycle
     * owner, invalidation and execution to it.
     */
    @NonNull
    public final SwitchItemBinding switchItem;
    @NonNull
    public final CommonHeaderToolbar toolbar;

    public static final int BASE_INDEX;

    static {
        BASE_INDEX = 0;
    }

    // 构造函数
    public SettingsToolbarBinding(Object component, @NonNull View root, int localFieldCount,
        @Nullable SwitchItemBinding switchItem,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        // 工具栏
        @NonNull CommonHeaderToolbar toolbar) {
        super(component, root, localFieldCount);
        this.switchItem = switchItem;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SettingsToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return support.binding.BindingInflater.inflate(inflater, net.ksandroidtyb.fgfctsspeed.cmx.R.layout.settings_screen, root, attachToRoot);
    }
}
