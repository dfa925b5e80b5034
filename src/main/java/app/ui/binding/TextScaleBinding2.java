package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.feature.settings.ui.item.list.SearchPresenter;

/**
 * Base binding for a single TextScaleTextView title. The presenter is supplied through the
 * abstract setPresenter.
 */
public abstract class TextScaleBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final TextScaleTextView titleText;
    public SearchPresenter mPresenter;

    static {
        DEFAULT_ID = 0;
    }

    public TextScaleBinding2(Object obj, View view, int i, TextScaleTextView textScaleTextView) {
        super(obj, view, i);
        this.titleText = textScaleTextView;
    }

    public abstract void setPresenter(SearchPresenter searchPresenter);
}
