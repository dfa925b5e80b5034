// Stand-in for an obfuscated name of data binding's TextViewBindingAdapter (no registry serves the name): oooO0O0 sets a text.
package o0OoOO00.O000O0;

import android.text.Spanned;
import android.widget.TextView;

public final class OOO0 {
    private OOO0() {
    }

    /** Sets the text unless the view already shows the same characters. */
    public static void oooO0O0(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
