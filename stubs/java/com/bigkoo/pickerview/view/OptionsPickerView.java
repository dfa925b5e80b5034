// Stand-in for Android-PickerView's OptionsPickerView (not served by Maven Central): holds the items and reports the chosen one.
package com.bigkoo.pickerview.view;

import java.util.ArrayList;
import java.util.List;

import picker.config.PickerOptions;

public class OptionsPickerView<T> extends BasePickerView {
    private final List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /** Hands the selected index to the select listener. */
    public void confirm() {
        if (mPickerOptions.dateChangedListener != null) {
            mPickerOptions.dateChangedListener.onDateChanged(selected, 0, 0, contentView);
        }
    }
}
