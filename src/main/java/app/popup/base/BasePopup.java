/*
 * Wraps an Android PopupWindow whose configuration lives in public fields: content view or layout,
 * size, focus and outside-touch behaviour, anchor and gravity codes. build() inflates and measures
 * the content, installs the key, touch and layout listeners, and registers this object as the
 * dismiss listener; showAsDropDown calls it when no window exists yet. Showing stores the anchor
 * and gravity and turns them into drop-down offsets with calculateX and calculateY, which
 * PopupLayoutListener reuses to reposition once the real laid-out size is known.
 */
package app.popup.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tz.gg.zz.lock.v.popup.EasyPopup;

import app.crash.util.CrashUtils;

public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {
    public Context context;

    public PopupWindow popupWindow;

    public int layoutId;

    public View contentView;

    public PopupWindow.OnDismissListener dismissListener;

    public boolean focusable = true;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean outsideTouchable = true;

    public View anchorView;
    public int xGravity = 2;
    public int yGravity = 1;
    public int offsetX;
    public int offsetY;

    public boolean updateOnLayout = false;
    public boolean shown = false;

    public T build() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        if (contentView == null) {
            if (layoutId == 0 || context == null)
                throw new IllegalArgumentException(CrashUtils.xorDecodeString(new byte[]{}, 115) + layoutId + CrashUtils.xorDecodeString(new byte[]{}, 153) + context);
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow.setContentView(contentView);
        int width = this.width;
        // Only WRAP_CONTENT (-2) and MATCH_PARENT (-1) are accepted as non-positive sizes; 0 or
        // anything below -2 falls back to WRAP_CONTENT, so width 0 gives a wrap-content window.
        if (width <= 0 && width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
        }
        int height = this.height;
        if (height <= 0 && height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setHeight(height);
        }
        View view = getContentView();
        // The locals still hold the configured values, so any non-positive size, WRAP_CONTENT
        // included, triggers an unconstrained measure and the field gets real pixels, e.g. a
        // WRAP_CONTENT width becomes 240 when the content measures 240 wide; calculateX and
        // calculateY need these numbers.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (this.width <= 0) this.width = view.getMeasuredWidth();
            if (this.height <= 0) this.height = view.getMeasuredHeight();
        }
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener((T) this));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // let the concrete popup set up its inflated views
        EasyPopup popup = (EasyPopup) this;
        // build() throws ClassCastException unless this instance is an EasyPopup; when its
        // viewListener is set, it receives the content view before the focus and touch setup
        // below.
        if (popup.viewListener != null) {
            popup.viewListener.onInflate(contentView, popup);
        }
        // A popup that is not outside-touchable is forced focusable with no background; the back
        // key then dismisses it through DismissKeyListener, and OutsideTouchListener consumes
        // presses outside its bounds.
        if (!outsideTouchable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new DismissKeyListener((T) this));
            popupWindow.setTouchInterceptor(new OutsideTouchListener((T) this));
        } else {
            popupWindow.setFocusable(focusable);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        popupWindow.setOnDismissListener(this);
        return (T) this;
    }

    public View getContentView() {
        return popupWindow == null ? null : popupWindow.getContentView();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showAsDropDown(View anchor, int xGravity, int yGravity) {
        if (shown == false) shown = true;
        if (popupWindow == null) {
            build();
        }
        this.anchorView = anchor;
        // Offsets are reset to zero on every show, so only the gravity codes place the popup, and
        // these stored values are what PopupLayoutListener reuses later.
        this.offsetX = 0;
        this.offsetY = 0;
        this.xGravity = xGravity;
        this.yGravity = yGravity;

        int x = calculateX(anchorView, xGravity, width, offsetX);
        int y = calculateY(anchorView, yGravity, height, offsetY);

        if (updateOnLayout) {
            getContentView().getViewTreeObserver().
                    addOnGlobalLayoutListener(new PopupLayoutListener((T) this));
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * Horizontal offset from the anchor's left edge: 0 centers on the anchor (anchor 200, popup
     * 100 gives 50), 1 puts the popup left of it, 2 right of it, 4 aligns right edges, and any
     * other code aligns left edges.
     */
    public final int calculateX(View anchorView, int xGravity, int width, int offsetX) {
        switch (xGravity) {
            case 0:
                return offsetX + anchorView.getWidth() / 2 - width / 2;
            case 1:
                return offsetX - width;
            case 2:
                return offsetX + anchorView.getWidth();
            case 4:
                return offsetX - (width - anchorView.getWidth());
            default:
                return offsetX;
        }
    }

    /**
     * Vertical offset from the anchor's bottom edge: 0 centers on the anchor (anchor 40, popup 100
     * gives -70), 1 places the popup above it, 3 aligns top edges, 4 aligns bottom edges, and any
     * other code leaves it just below.
     */
    public final int calculateY(View anchorView, int yGravity, int height, int offsetY) {
        switch (yGravity) {
            case 0:
                return offsetY - (anchorView.getHeight() / 2 + height / 2);
            case 1:
                return offsetY - (height + anchorView.getHeight());
            case 3:
                return offsetY - anchorView.getHeight();
            case 4:
                return offsetY - height;
            default:
                return offsetY;
        }
    }

    @Override
    public void onDismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
