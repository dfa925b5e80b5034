/*
 * Gives AppCompatButton a TextViewScaler built from the same context, attributes and default style
 * as the button. The scaler is attached in onAttachedToWindow and detached in
 * onDetachedFromWindow, after the superclass has run each step.
 */
package androidx.appcompat.widget.fontscale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.loadmore.textscale.TextViewScaler;

/** A button whose text size follows the app's global text scale while it is attached. */
public class FontScaleButton extends AppCompatButton {

    public final TextViewScaler scaler;

    public FontScaleButton(Context context) {
        this(context, null);
    }

    public FontScaleButton(Context context, AttributeSet attrs) {
        // Without an explicit style the platform button style is used, so inflated buttons keep
        // the default button look.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public FontScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
