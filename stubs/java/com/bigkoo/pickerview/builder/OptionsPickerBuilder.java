// Stand-in for Android-PickerView's OptionsPickerBuilder (not served by Maven Central): fills PickerOptions.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.OptionsPickerView;

import picker.config.PickerOptions;
import wheel.listener2.OnDateChangedListener;
import wheel.listener2.OnViewClickListener;

public class OptionsPickerBuilder {
    private final PickerOptions options = new PickerOptions(1);

    public OptionsPickerBuilder(Context context, OnDateChangedListener listener) {
        options.context = context;
        options.dateChangedListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, OnViewClickListener listener) {
        options.layoutRes = layoutRes;
        options.viewClickListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
