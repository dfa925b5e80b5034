/*
 * Popup built on BasePopup and parameterised with its own type, keeping an optional context and a
 * listener that takes a content view and this popup.
 */
package com.tz.gg.zz.lock.v.popup;

import android.content.Context;
import android.view.View;

import app.popup.base.BasePopup;

public class EasyPopup extends BasePopup<EasyPopup> {
    public OnViewInflateListener viewListener;

    public EasyPopup() {
    }
    public EasyPopup(Context context) {
        this.context = context;
    }

    public interface OnViewInflateListener {
        public void onInflate(View contentView, EasyPopup popup);
    }
}
