package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.fontscale.FontScaleTextView;

import app.feature.settings.ui.item.list.SearchPresenter;

/**
 * Base binding for a single FontScaleTextView title. The presenter is supplied through the
 * abstract setPresenter.
 */
public abstract class TextScaleBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final FontScaleTextView titleText;
    public SearchPresenter presenter;

    static {
        DEFAULT_ID = 0;
    }

    public TextScaleBinding2(Object obj, View view, int i, FontScaleTextView textScaleTextView) {
        super(obj, view, i);
        this.titleText = textScaleTextView;
    }

    public abstract void setPresenter(SearchPresenter searchPresenter);
}
