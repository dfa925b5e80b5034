/*
 * Gives AppCompatTextView a TextViewScaler built from the same context, attributes and default
 * style as the view. The scaler is attached in onAttachedToWindow and detached in
 * onDetachedFromWindow, each after the superclass step.
 */
package androidx.appcompat.widget.fontscale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.loadmore.textscale.TextViewScaler;

/** A text view whose text size follows the app's global text scale while it is attached. */
public class FontScaleTextView extends AppCompatTextView {

    public final TextViewScaler scaler;

    public FontScaleTextView(Context context) {
        this(context, null);
    }

    public FontScaleTextView(Context context, AttributeSet attrs) {
        // Without an explicit style the platform text view style is used, so inflated views keep
        // the default text look.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaler = new TextViewScaler(this, context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scaler.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each attach is paired with a detach, so the scaler acts only while the view is in a
        // window.
        scaler.detach();
    }
}
