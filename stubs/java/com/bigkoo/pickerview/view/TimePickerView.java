// Stand-in for Android-PickerView's TimePickerView (not served by Maven Central): keeps the chosen date and reports it.
package com.bigkoo.pickerview.view;

import java.util.Calendar;

import picker.config.PickerOptions;

public class TimePickerView extends BasePickerView {
    private boolean lunar;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
    }

    /** Hands the chosen date (today when none was set) to the select listener. */
    public void returnData() {
        if (mPickerOptions.dateSelectListener != null) {
            Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
            mPickerOptions.dateSelectListener.onDateSelected(date.getTime(), contentView);
        }
    }
}
