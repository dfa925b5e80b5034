// Stand-in for an obfuscated name of AppCompat's DrawableWrapper (no registry serves the name): o0ooo000 is the wrapped drawable.
package o0OoOO00.oO0OOOo0.oo000.OOO0;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

@SuppressLint("RestrictedApi")
public class oo0O0o0O extends DrawableWrapper {
    public Drawable o0ooo000;

    public oo0O0o0O(Drawable drawable) {
        super(drawable);
        o0ooo000 = drawable;
    }

    @Override
    public void setWrappedDrawable(Drawable drawable) {
        super.setWrappedDrawable(drawable);
        o0ooo000 = drawable;
    }
}
