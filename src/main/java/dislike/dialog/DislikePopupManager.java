/*
 * Shows the dislike dialog and works out where it sits relative to its anchor view.
 * showDislikeDialog builds a config whose visible band runs from the status bar plus a default bar
 * height down to the screen height minus that bar height. It then dismisses any dialog still
 * showing through the shared manager's weak reference, and creates, records and shows a new one.
 * positionDislike reads that config and the dialog's placement object and picks above or below the
 * anchor by comparing free space. It writes the chosen y, arrow direction and arrow visibility
 * back into the placement.
 */
package dislike.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;

import java.lang.ref.WeakReference;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;

public class DislikePopupManager {
    /**
     * Weak, so the manager does not keep a closed dialog alive; it tracks one dialog at a time.
     */
    public WeakReference<DislikeDialog2> popupRef;
    public static DislikePopupManager instance;

    /**
     * Creates the shared manager on the first call and returns the same one on later calls.
     */
    public static DislikePopupManager getInstance() {
        if (instance == null) {
            instance = new DislikePopupManager();
        }
        return instance;
    }

    // 弹出不喜欢弹窗
    public void showDislikeDialog(Activity ctx, View anchorView, DPDislikeRelativeLayout.OOO0 dismissCallback) {
        // Works on the shared instance rather than this, so the tracked dialog is shared by every
        // caller.
        DislikePopupManager manager = getInstance();
        DislikeCallbackHolder.Callback2 dialogCallback = new AnchorCallback(anchorView);
        DislikeDialog2.DislikeDialogConfig dialogConfig = new DismissCallback(dismissCallback) {
            @Override
            public DislikeDialog2.DislikeDialogConfig.VisibleBounds getVisibleBounds() {
                DislikeDialog2.DislikeDialogConfig.VisibleBounds bounds = new DislikeDialog2.DislikeDialogConfig.VisibleBounds();
                Context context = AppContextHolder.appContext;
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.ttdp_dislike_detail_default_bar_height);
                ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                int screenHeight = ScreenUtils2.screenHeight;
                int statusBarHeight = ScreenUtils2.getStatusBarHeight(AppContextHolder.appContext);
                // Example: bar height 48 px, status bar 24 px, screen height 1920 px give top 72
                // and bottom 1872.
                bounds.top = dimensionPixelSize + statusBarHeight;
                bounds.bottom = screenHeight - dimensionPixelSize;
                return bounds;
            }
        };
        WeakReference<DislikeDialog2> weakReference = manager.popupRef;
        // Closes the previous dialog only if it is still reachable and showing, so this manager
        // never leaves two visible.
        if (weakReference != null) {
            DislikeDialog2 dislikeDialog = weakReference.get();
            if (dislikeDialog != null && dislikeDialog.isShowing()) {
                dislikeDialog.dismiss();
            }
        }
        DislikeDialog2 dislikeDialog2 = new DislikeDialog2(ctx, dialogConfig, anchorView);
        // The new dialog is recorded and given its anchor callback before show.
        manager.popupRef = new WeakReference<>(dislikeDialog2);
        dislikeDialog2.callback = dialogCallback;
        dislikeDialog2.show();
    }

    // 根据锚点在屏幕上的位置决定弹窗显示在锚点上方还是下方
    public void positionDislike(Context ctx, DislikeCallbackHolder callbackHolder, View anchorView, int padding) {
        // Returns without changes on a null argument, a holder that is not a DislikeDialog2, or,
        // below, a null config or placement.
        if (callbackHolder == null || anchorView == null) return;
        if (ctx == null) return;
        if (!(callbackHolder instanceof DislikeDialog2)) return;
        DislikeDialog2 dislikeDialog = (DislikeDialog2) callbackHolder;
        int heightOffset = padding;
        if (dislikeDialog.config == null) {
            return;
        }
        DislikeDialog2.DislikeDialogConfig.VisibleBounds intelligentParseVisibleBounds = dislikeDialog.config.getVisibleBounds();
        PopupPosition getPopPos = dislikeDialog.placement;
        if (getPopPos == null) {
            return;
        }
        callbackHolder.clearCallback(null);
        int[] regionForRect = new int[2];
        anchorView.getLocationOnScreen(regionForRect);
        ScreenUtils2.initScreenSize(ctx);
        int screenWidth = ScreenUtils2.screenWidth;
        ScreenUtils2.initScreenSize(ctx);
        int screenHeight = ScreenUtils2.screenHeight;
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(ctx);
        int anchorW = anchorView.getWidth();
        // Padded width of the anchor: width 60 with paddings 10 and 10 gives 60, and half of it is
        // 30.
        int anchorPadOffset = (anchorView.getPaddingLeft() + anchorW) - anchorView.getPaddingRight();
        int anchorLeft = anchorPadOffset / 2;
        int anchorX = regionForRect[0];
        float arrowShift = ctx.getResources().getDimension(R.dimen.ttdp_dislike_dialog_arrow_shift);
        int regionTop = regionForRect[1];
        int anchorH = anchorView.getHeight();
        // Clamps the visible band to the screen; an empty or inverted band falls back to the whole
        // screen height.
        int visibleTop = Math.max(intelligentParseVisibleBounds.top, 0);
        int visibleBottom = Math.min(screenHeight, intelligentParseVisibleBounds.bottom);
        int effectiveTop;
        int effectiveBottom;
        if (visibleTop >= visibleBottom) {
            effectiveTop = 0;
            effectiveBottom = screenHeight;
        } else {
            effectiveTop = visibleTop;
            effectiveBottom = visibleBottom;
        }
        // Example: anchor top 1500, height 60, band 72 to 1872 gives 312 px below and 1428 px
        // above, so the dialog goes above.
        int spaceBelow = effectiveBottom - regionTop - anchorH;
        int spaceAbove = regionTop - effectiveTop;
        int toBarSpace = ctx.getResources().getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_tobar_space);
        int regionYOverride;
        // Ties go above, but only while the placement is enabled or already marked arrowUp;
        // otherwise the dialog goes below.
        if (spaceBelow <= spaceAbove && (getPopPos.enabled || getPopPos.arrowUp)) {
            dislikeDialog.arrowAbove = false;
            // Uses the top arrow height when it is positive, otherwise the bottom one.
            int arrowH = (dislikeDialog.getTopArrowHeight() > 0) ? dislikeDialog.getTopArrowHeight() : dislikeDialog.getBottomArrowHeight();
            regionYOverride = regionTop - padding;
            int minSpace = heightOffset + toBarSpace;
            // Example: 50 px above, padding 20, bar space 40 gives minSpace 60, so the arrow is
            // hidden and y moves down by 10 plus the arrow height.
            if (spaceAbove <= minSpace) {
                getPopPos.arrowVisible = false;
                regionYOverride = regionYOverride + (minSpace - spaceAbove) + arrowH;
            }
            getPopPos.arrowUp = true;
        } else {
            // Below the anchor, y starts at the anchor's bottom edge.
            int regionYOverride2 = regionTop + anchorH;
            int arrowH = (dislikeDialog.getTopArrowHeight() > 0) ? dislikeDialog.getTopArrowHeight() : dislikeDialog.getBottomArrowHeight();
            int minSpace = heightOffset + toBarSpace;
            if (spaceBelow <= minSpace) {
                // Too little room below: y moves up by the shortfall plus the arrow height and the
                // arrow is hidden.
                regionYOverride2 = regionYOverride2 - (minSpace - spaceBelow) - arrowH;
                getPopPos.arrowVisible = false;
            }
            // arrowAbove and arrowUp are always set to opposite values; arrowVisible is only ever
            // cleared here, never set back to true.
            dislikeDialog.arrowAbove = true;
            getPopPos.arrowUp = false;
            regionYOverride = regionYOverride2;
        }
        // Only the vertical position is written; nothing horizontal is stored in the placement.
        getPopPos.y = regionYOverride;
    }

    /**
     * The dialog's callback: the anchor view the dialog is placed against when its window gets focus.
     */
    public static class AnchorCallback implements DislikeCallbackHolder.Callback2 {
        public final View view;

        public AnchorCallback(View view) {
            this.view = view;
        }
    }

    /**
     * Placement state shared with positionDislike: y holds the chosen top, arrowUp marks the
     * dialog placed above, arrowVisible is cleared when space runs short, and enabled (true by
     * default) allows the above branch.
     */
    public static class PopupPosition {
        public boolean firstShow = true;
        public int y;
        public boolean arrowUp;
        public boolean arrowVisible;
        public boolean enabled = true;
    }
}
