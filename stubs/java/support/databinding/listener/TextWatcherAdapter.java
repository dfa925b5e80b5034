// Stand-in for the data binding library's text watcher of two-way text bindings (renamed in this app): reports each text change.
package support.databinding.listener;

import android.text.Editable;
import android.text.TextWatcher;

import support.databinding.TextChangeCallback;

public final class TextWatcherAdapter implements TextWatcher {
    private final TextChangeCallback textChanged;

    public TextWatcherAdapter(Object before, Object on, TextChangeCallback textChanged, Object after) {
        this.textChanged = textChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textChanged != null) {
            textChanged.onChange();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
