/*
 * One-shot global-layout listener that copies the content view's laid-out size into the popup. If
 * the popup is showing after showAsDropDown, it also moves and resizes the window against the
 * stored anchor, gravity and offsets, using the same calculateX and calculateY math.
 */
package app.popup.base;

import android.view.View;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BasePopup popup;

    public PopupLayoutListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the update below, which can cause another layout, does
        // not run it again.
        popup.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        popup.width = popup.getContentView().getWidth();
        popup.height = popup.getContentView().getHeight();
        popup.updateOnLayout = false;
        if (popup.isShowing() && popup.shown) {
            // reposition against the anchor with the laid-out size
            int width = popup.width;
            int height = popup.height;
            View anchor = popup.anchorView;
            int xGravity = popup.xGravity;
            int yGravity = popup.yGravity;
            int offsetX = popup.offsetX;
            int offsetY = popup.offsetY;
            if (popup.popupWindow != null) {
                int x = popup.calculateX(anchor, xGravity, width, offsetX);
                int y = popup.calculateY(anchor, yGravity, height, offsetY);
                popup.popupWindow.update(anchor, x, y, width, height);
            }
        }
    }
}
