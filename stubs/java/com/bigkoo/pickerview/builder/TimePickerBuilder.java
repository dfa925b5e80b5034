// Stand-in for Android-PickerView's TimePickerBuilder (not served by Maven Central): fills PickerOptions.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

import picker.config.PickerOptions;
import wheel.listener2.OnDateSelectedListener;
import wheel.listener2.OnViewClickListener;

public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions(2);

    public TimePickerBuilder(Context context, OnDateSelectedListener listener) {
        options.context = context;
        options.dateSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        options.textSize = textSize;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        options.lineSpacing = lineSpacing;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        options.itemsVisible = count;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, OnViewClickListener listener) {
        options.layoutRes = layoutRes;
        options.viewClickListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
