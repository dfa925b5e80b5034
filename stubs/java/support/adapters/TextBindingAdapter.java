// Stand-in for the data binding library's text view binding adapter (renamed in this app): sets a view's text when it changed.
package support.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0) || TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
