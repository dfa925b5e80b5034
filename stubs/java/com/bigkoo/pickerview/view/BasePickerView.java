// Stand-in for Android-PickerView's BasePickerView (not served by Maven Central): a dialog holding the custom layout.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import picker.config.PickerOptions;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final View contentView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null, false);
        if (options.viewClickListener != null) {
            options.viewClickListener.onViewClick(contentView);
        }
    }

    /**
     * This always uses a Dialog, while the library uses one only in dialog mode.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(mPickerOptions.context);
            dialog.setContentView(contentView);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
