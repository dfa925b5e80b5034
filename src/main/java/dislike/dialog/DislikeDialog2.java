/*
 * Builds a full-screen, dimmed dialog that shows dislike pages in a page flipper above or below an
 * anchor view, with an arrow pointing at it. The constructor inflates the layout, wires the
 * flipper, creates the first page and sets the window attributes; it does not position anything.
 * Placement happens in onWindowFocusChanged, whose positioning block runs only while callback is
 * set and clears it. That block measures the room around the anchor, picks a side, places the
 * content and shows the dialog, running a clip reveal the first time. showPage later moves between
 * pages by re-running the popup manager's positioning for the new height and animating between
 * cached page tops. The placement object carries arrow direction, arrow visibility, last y and the
 * first-show flag between these steps, and show and dismiss add the dialog to and remove it from
 * the listener registry's weak map.
 */
package dislike.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeDialogLinear;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DPNewDPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DPPageFlipper;

import java.util.WeakHashMap;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;

public class DislikeDialog2 extends DislikeDialog implements DislikeCallbackHolder, HandlerCallbacks.Callback2 {
    /**
     * Index into both pages and the flipper's pageTops; showPage uses it as the start point of its
     * scroll.
     */
    public int currentIndex = 0;
    public ConfigHolder configHolder;
    /**
     * When non-null, the next focus change positions and shows the dialog and then clears this
     * field; it must be a DislikePopupManager.AnchorCallback, since onWindowFocusChanged casts it.
     */
    public DislikeCallbackHolder.Callback callback;
    public Resources resources;
    public WindowManager.LayoutParams layoutParams;
    public DPDislikeDialogLinear rootLayout;
    public DPPageFlipper pageFlipper;
    /**
     * showPage compares this object's arrowVisible and y from before and after calling
     * positionDislike, and onWindowFocusChanged writes arrowUp, arrowVisible, y and firstShow.
     */
    public DislikePopupManager.PopupPosition placement;
    public DPNewDPDislikeRelativeLayout contentView;
    public View anchor;
    public ImageView topArrow;
    public ImageView bottomArrow;
    public DislikeDialogConfig config;
    /**
     * Three slots, of which the constructor fills only slot 0; getPage returns null for empty or
     * out-of-range slots.
     */
    public DislikeMarker[] pages;
    public boolean focused = false;
    /**
     * True when the content sits below the anchor with the top arrow; it selects which clip
     * animation runs on first show.
     */
    public boolean arrowAbove;
    /**
     * The same object as pageFlipper, typed as HandlerCallbacks; showPage casts it back to
     * DPPageFlipper to read pageTops.
     */
    public HandlerCallbacks flipper;

    /**
     * The dialog is built but not positioned here; the caller must set callback and let the window
     * gain focus for it to be placed and shown.
     */
    public DislikeDialog2(Activity activity, DislikeDialogConfig config, View anchor) {
        super(activity, R.style.ttdp_dislike_dialog_style);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 通过状态栏
        this.config = config;
        this.anchor = anchor;
        configHolder = new ConfigHolder(config);
        // Resources come from the application context, not from the activity.
        resources = AppContextHolder.context.getResources();

        {
            LayoutInflater inflater = (LayoutInflater) AppContextHolder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootLayout = (DPDislikeDialogLinear) inflater.inflate(R.layout.ttdp_dislike_dialog_layout, null);
            contentView = rootLayout.findViewById(R.id.ttdp_dislike_content_view);
            // The arrows, the flipper and the first page are set up only when the content view is
            // found in the inflated layout.
            if (contentView != null) {
                topArrow = contentView.findViewById(R.id.ttdp_dislike_top_arrow);
                pageFlipper = contentView.findViewById(R.id.ttdp_dislike_main_layout);
                bottomArrow = contentView.findViewById(R.id.ttdp_dislike_bottom_arrow);
                {
                    DPDislikeRelativeLayout contentLayout = contentView;
                    DPPageFlipper mainLayout = pageFlipper;

                    if (mainLayout != null) {
                        // The content layout keeps the flipper as its page.
                        contentLayout.page = mainLayout;
                    }
                }
                DPPageFlipper flipperView = pageFlipper;
                {
                    flipper = flipperView;
                    // Emptied before the pages are made, as each page puts its view into it.
                    flipperView.removeAllViews();
                    // Three slots although only one page is built; getPage's bounds check turns
                    // the empty slots into null.
                    pages = new DislikeMarker[3];
                    DislikeMarker initialDislikePage = new DislikeListPage(flipperView, this, configHolder);
                    pages[0] = initialDislikePage;

                    // With measureAllChildren off, the frame skips GONE children when measuring;
                    // the flipper's own measureOneByOne flag is switched on alongside.
                    flipperView.setMeasureAllChildren(false);
                    flipperView.measureOneByOne = true;

                    flipperView.owner = this;
                    // Math.min(32, Math.max(1, 1)) always evaluates to 1, so the page count is the
                    // one page built here, and the state, height and top arrays are each sized to
                    // that one entry.
                    flipperView.pageCount = Math.min(32, Math.max(1, 1));
                    flipperView.pageStates = new int[1];
                    flipperView.pageHeights = new int[1];
                    flipperView.pageTops = new int[1];

                    // Every page state starts at -1 before resetPage runs on each page, and page 0
                    // is then shown.
                    for (int i = 0; i < flipperView.pageStates.length; i++) {
                        flipperView.pageStates[i] = -1;
                    }
                    for (int i = 0; i < flipperView.pageCount; i++) {
                        flipperView.resetPage(i);
                    }
                    flipperView.showPage(0);
                }


            }
            rootLayout.setListenerView(contentView);
            rootLayout.setListener(new DPDislikeDialogLinear.OOO0() {
            });
            // onWindowFocusChanged reads this object's firstShow flag and clears it after the
            // first placement.
            placement = new DislikePopupManager.PopupPosition();
            setContentView(rootLayout);
            /*
             * 当用户点击空白区域或是返回键时，对话框是否允许取消显示
             */
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            {
                // The window fills the screen (width and height -1 is MATCH_PARENT) from the
                // top-right corner, with no window animation and a 0.3 dim behind it; the content
                // view's own X and Y then place the popup inside it.
                Window win = this.getWindow();
                layoutParams = win.getAttributes();
                win.setGravity(Gravity.TOP | Gravity.RIGHT);
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = -1;
                layoutParams.height = -1;
                layoutParams.alpha = 1;
                layoutParams.windowAnimations = 0;
                layoutParams.dimAmount = 0.3f;
                win.setAttributes(layoutParams);
            }
            this.contentView.setCallback(new DPDislikeRelativeLayout.OOO0() {
                @Override
                public void a() {
                    // nothing to do
                }
            });

        }
    }

    /**
     * Returns null for a missing or empty array or an index outside 0..length-1; with the
     * constructor's array, index 3 gives null and so does index 1, whose slot is empty.
     */
    public final DislikeMarker getPage(int index) {
        if (pages == null || pages.length <= 0 || index >= pages.length || index < 0) {
            return null;
        }
        return pages[index];
    }

    /**
     * The argument is ignored; the stored callback is cleared whichever callback is passed.
     */
    @Override
    public void clearCallback(Callback callback) {
        this.callback = null;
    }

    /**
     * Back-key and outside-touch cancels go through dismiss, so the registry cleanup runs for them
     * too.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * Skips super.dismiss while the activity is finishing or destroyed and swallows any exception
     * from it; in every case the dialog then leaves the registry and drops its activity.
     */
    @Override
    public void dismiss() {
        if (activity instanceof Activity) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                }
            }
        } else {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
        WeakHashMap<Object, Object> map = ListenerRegistry.getInstance().listeners;
        if (map != null) {
            map.remove(this);
        }
        // With activity null, the instanceof test fails, so a later dismiss takes the plain
        // branch.
        activity = null;
    }

    /**
     * Measured height, which is 0 until the content has been measured.
     */
    public int getContentHeight() {
        return contentView.getMeasuredHeight();
    }

    public int getBottomArrowHeight() {
        return bottomArrow.getHeight();
    }

    /**
     * Does nothing for an index with no page; otherwise it re-runs positioning for the height the
     * target page needs and starts a 300 ms animation from the current page's cached top to the
     * target's.
     */
    public void showPage(int index) {
        DislikeMarker nextPage = getPage(index);
        if (nextPage != null) {
            contentView.setClipAnimationEnable(false);
            // Read before positionDislike runs, so the listener receives the arrow direction that
            // held before this move.
            boolean incomingScroll = placement.arrowUp;
            float x = contentView.getX();
            float y = contentView.getY();
            HandlerCallbacks flipper = this.flipper;

            // pageTops holds one entry per flipper page, and the constructor sizes it to one.
            int[] cachedToViewTop = ((DPPageFlipper) flipper).pageTops;
            int fromY = cachedToViewTop[currentIndex];
            int toY = cachedToViewTop[index];
            boolean arrowVisibility = placement.arrowVisible;
            int lastTopY = placement.y;
            // Height needed after the move: with the current top 0, the target top 120 and a
            // content height of 400, dest is 520.
            int dest = toY - fromY + getContentHeight();
            {
                DislikePopupManager popupManager = DislikePopupManager.getInstance();
                popupManager.positionDislike(AppContextHolder.context,
                        this,
                        anchor, dest
                );
            }
            int scrollRestoreY = 0;
            // If positioning turned the arrow off, both arrows are hidden and the shift in
            // placement.y goes to the listener; for example, a y of 500 before and 440 after gives
            // -60, and otherwise the shift is 0.
            if (arrowVisibility && !placement.arrowVisible) {
                hideArrows();
                scrollRestoreY = placement.y - lastTopY;
            }
            final ValueAnimator scrollAnimator = ValueAnimator.ofInt(fromY, toY).setDuration(300L);
            scrollAnimator.setInterpolator(new PathInterpolator(0.14f, 1f, 0.34f, 1f));
            scrollAnimator.addUpdateListener(new HeightAnimationListener(this, toY, fromY, incomingScroll, scrollRestoreY, x, y));
            scrollAnimator.start();
        }
    }

    /**
     * The cast requires margin layout params; the value turns the arrow's distance from the screen
     * edge into a margin inside the content.
     */
    public int getContentRightMargin() {
        return ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).rightMargin;
    }

    /**
     * Absolute position of the content inside the full-screen window.
     */
    public void setPosition(float contentX, float contentY) {
        this.contentView.setX(contentX);
        this.contentView.setY(contentY);
    }

    /**
     * GONE, so the hidden arrows also take up no layout space.
     */
    public void hideArrows() {
        topArrow.setVisibility(View.GONE);
        bottomArrow.setVisibility(View.GONE);
    }

    /**
     * The focused flag is updated on every call, but placement runs only when callback, its view
     * and context, config and placement are all present.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Callback callback = this.callback;
        if (callback != null) {
            // The cast fails for any callback that is not an AnchorCallback.
            DislikePopupManager.AnchorCallback anchorCallback = (DislikePopupManager.AnchorCallback) callback;
            DislikePopupManager.getInstance();
            Context context = anchorCallback.view.getContext();
            View view = anchorCallback.view;
            if (view != null && context != null) {
                DislikeDialogConfig dialogConfig = this.config;
                if (dialogConfig != null) {
                    DislikeDialogConfig.VisibleBounds bounds = dialogConfig.getVisibleBounds();
                    DislikePopupManager.PopupPosition placement = this.placement;
                    if (placement != null) {
                        // Cleared before any measuring, so the placement below runs once per
                        // callback that is set.
                        this.callback = null;
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        ScreenUtils2.initScreenSize(context);
                        int screenWidth = ScreenUtils2.screenWidth;
                        ScreenUtils2.initScreenSize(context);
                        int screenHeight = ScreenUtils2.screenHeight;
                        ScreenUtils2.initScreenSize(context);
                        // Width and padding feed arrowCenter; for example, a screen width of 1080,
                        // an anchor at left 900, a width of 100 with no padding and an arrow shift
                        // of 10 give 1080 - 50 - 900 + 10 = 140.
                        int width = view.getWidth();
                        // distance of the anchor's center from the right screen edge
                        int arrowCenter = screenWidth - (view.getPaddingLeft() + width - view.getPaddingRight()) / 2 - location[0]
                                + (int) context.getResources().getDimension(R.dimen.ttdp_dislike_dialog_arrow_shift);
                        int anchorTop = location[1];
                        int anchorHeight = view.getHeight();
                        // Clamps the config's bounds to the screen: bounds of 100..1500 on a 2000
                        // px screen give a top of 100 and a usable height of 1500, while empty or
                        // inverted bounds fall back to top 0 and the full screen height.
                        int top = Math.max(bounds.top, 0);
                        int bottom = Math.min(screenHeight, bounds.bottom);
                        if (top >= bottom) {
                            top = 0;
                        } else {
                            screenHeight = bottom;
                        }
                        // Room below and above the anchor: with an anchor top of 600, a height of
                        // 100 and a usable height of 1500, that is 800 below and 500 above with
                        // top 100.
                        int spaceBelow = screenHeight - anchorTop - anchorHeight;
                        int spaceAbove = anchorTop - top;
                        int topBarSpace = context.getResources()
                                .getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_tobar_space);
                        int contentY;
                        // Only strictly more room below puts the content below; a tie places it
                        // above.
                        if (spaceBelow > spaceAbove) {
                            setArrowVisible(true);
                            // Below the anchor, the content starts at the anchor's bottom edge.
                            contentY = anchorTop + anchorHeight - 0;
                            ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) topArrow.getLayoutParams();
                            // A width of 0 means the arrow has not been laid out, so it is
                            // measured with an unspecified spec to get a size.
                            if (topArrow.getWidth() == 0) {
                                topArrow.measure(0, 0);
                                // Centres the arrow on arrowCenter relative to the content's right
                                // edge: arrowCenter 140, an arrow width of 40 and a content margin
                                // of 20 give 140 - 20 - 20 = 100.
                                arrowParams.rightMargin = arrowCenter - topArrow.getMeasuredWidth() / 2 - getContentRightMargin();
                            } else {
                                arrowParams.rightMargin = arrowCenter - topArrow.getWidth() / 2 - getContentRightMargin();
                            }
                            int radius = AppContextHolder.context.getResources()
                                    .getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_radius);
                            // A margin smaller than the corner radius is replaced by half the
                            // radius, so a radius of 16 with a margin of 5 becomes 8.
                            if (arrowParams.rightMargin < radius) {
                                arrowParams.rightMargin = radius / 2;
                            }
                            topArrow.setLayoutParams(arrowParams);
                            // Uses the bottom arrow's height when the top arrow reports 0.
                            int arrowHeight = getTopArrowHeight() > 0 ? getTopArrowHeight() : getBottomArrowHeight();
                            // If the content plus the top-bar gap doesn't fit below, the arrows go
                            // and contentY rises by the shortfall plus an arrow height: content
                            // 400, gap 30, room 300 and arrow 20 lift it by 150.
                            if (spaceBelow > getContentHeight() + topBarSpace) {
                                placement.arrowVisible = true;
                            } else {
                                hideArrows();
                                contentY -= getContentHeight() + topBarSpace - spaceBelow + arrowHeight;
                                placement.arrowVisible = false;
                            }
                            arrowAbove = true;
                            placement.arrowUp = false;
                        } else {
                            // Above the anchor, the same margin rules apply to the bottom arrow,
                            // which setArrowVisible(false) shows while hiding the top one.
                            ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) bottomArrow.getLayoutParams();
                            if (bottomArrow.getWidth() == 0) {
                                bottomArrow.measure(0, 0);
                                arrowParams.rightMargin = arrowCenter - bottomArrow.getMeasuredWidth() / 2 - getContentRightMargin();
                            } else {
                                arrowParams.rightMargin = arrowCenter - bottomArrow.getWidth() / 2 - getContentRightMargin();
                            }
                            int radius = AppContextHolder.context.getResources()
                                    .getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_radius);
                            if (arrowParams.rightMargin < radius) {
                                arrowParams.rightMargin = radius / 2;
                            }
                            bottomArrow.setLayoutParams(arrowParams);
                            setArrowVisible(false);
                            arrowAbove = false;
                            int contentHeight = getContentHeight();
                            int arrowHeight = getTopArrowHeight() > 0 ? getTopArrowHeight() : getBottomArrowHeight();
                            // Above the anchor, the content's bottom edge meets the anchor's top
                            // edge.
                            contentY = anchorTop - contentHeight - 0;
                            int neededSpace = contentHeight + topBarSpace;
                            if (spaceAbove > neededSpace) {
                                placement.arrowVisible = true;
                            } else {
                                placement.arrowVisible = false;
                                hideArrows();
                                // With too little room above, contentY moves down by the shortfall
                                // plus an arrow height: anchor top 300, content 400, gap 30, room
                                // 250 and arrow 20 give -100 + 200 = 100.
                                contentY = neededSpace - spaceAbove + arrowHeight + contentY;
                            }
                            placement.arrowUp = true;
                        }
                        RelativeLayout.LayoutParams flipperParams = (RelativeLayout.LayoutParams) pageFlipper.getLayoutParams();
                        int maxWidth = resources.getDimensionPixelSize(R.dimen.ttdp_dislike_dialog_max_width);
                        ScreenUtils2.initScreenSize(AppContextHolder.context);
                        // When the screen is wider than the maximum width plus the outside padding
                        // on both sides, the flipper takes that fixed width pinned to the right;
                        // otherwise it stretches between both parent edges.
                        if (ScreenUtils2.screenWidth
                                > resources.getDimensionPixelSize(R.dimen.ttdp_dislike_list_item_horizontal_outside_padding)
                                * 2 + maxWidth) {
                            flipperParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            flipperParams.width = maxWidth;
                        } else {
                            flipperParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            flipperParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            flipperParams.width = -1;
                        }
                        pageFlipper.setLayoutParams(flipperParams);
                        // The first placement sets X and Y from the root and content margins plus
                        // contentY and shows the dialog before any animation.
                        if (placement.firstShow) {
                            ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
                            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                            contentView.setX(rootParams.leftMargin + 0 + contentParams.leftMargin);
                            contentView.setY(rootParams.topMargin + contentY + contentParams.topMargin);
                            show();
                            // The clip reveal runs only when the content already has a measured
                            // size; otherwise the dialog simply appears.
                            if (contentView.getMeasuredWidth() > 0 && contentView.getMeasuredHeight() > 0) {
                                contentView.setClipAnimationEnable(true);
                                int measuredHeight = contentView.getMeasuredHeight();
                                // Below the anchor, the clip grows from 0 to the full height;
                                // above it, it runs from the full height down to 0 with
                                // bottom-to-top clipping.
                                if (arrowAbove) {
                                    ValueAnimator animator = ValueAnimator.ofInt(0, measuredHeight).setDuration(300L);
                                    contentView.setFromBottomToTop(false);
                                    animator.setInterpolator(new PathInterpolator(0.14f, 1f, 0.34f, 1f));
                                    animator.addUpdateListener(new ClipAnimationListener(this));
                                    animator.start();
                                } else {
                                    ValueAnimator animator = ValueAnimator.ofInt(measuredHeight, 0).setDuration(300L);
                                    contentView.setFromBottomToTop(true);
                                    animator.setInterpolator(new PathInterpolator(0.14f, 1f, 0.34f, 1f));
                                    animator.addUpdateListener(new ClipUpdateListener(this));
                                    animator.start();
                                }
                            }
                        } else if (placement.arrowUp) {
                            ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
                            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                            contentView.setX(rootParams.leftMargin + 0 + contentParams.leftMargin);
                            contentView.setY(rootParams.topMargin + contentY + contentParams.topMargin);
                            show();
                        }
                        // Stored so that showPage can tell how far positioning moved the content.
                        placement.y = contentY;
                        placement.firstShow = false;
                    }
                }
            }
        }
        if (focused != hasFocus) {
            focused = hasFocus;
        }
    }

    /**
     * Laid-out height, which is 0 before the first layout pass.
     */
    public int getTopArrowHeight() {
        return topArrow.getHeight();
    }

    /**
     * Asks for the top arrow to be VISIBLE and the bottom one GONE when enabled, and the reverse
     * otherwise, then relayouts the content.
     */
    public void setArrowVisible(boolean enabled) {
        {
            ImageView target = topArrow;
            int visibility = enabled ? View.VISIBLE : View.GONE;
            ScreenUtils2.setViewVisibility(target, visibility);
        }
        {
            ImageView target = bottomArrow;
            int visibility = enabled ? View.GONE : View.VISIBLE;
            ScreenUtils2.setViewVisibility(target, visibility);
        }
        contentView.requestLayout();
    }

    /**
     * Registers the dialog in the registry's weak map after showing; dismiss removes it, and
     * because the keys are weak the map alone does not keep the dialog alive.
     */
    @Override
    public void show() {
        super.show();
        WeakHashMap<Object, Object> map = ListenerRegistry.getInstance().listeners;
        if (map != null) {
            map.put(this, null);
        }
    }

    /**
     * Supplies the vertical range the popup must stay within; onWindowFocusChanged clamps it to
     * the screen.
     */
    public static abstract class DislikeDialogConfig {
        public abstract DislikeDialog2.DislikeDialogConfig.VisibleBounds getVisibleBounds();

        /**
         * top and bottom are compared with anchor y positions from getLocationInWindow and with
         * the screen height.
         */
        public static class VisibleBounds {
            public int top;
            public int bottom;

            public VisibleBounds() {
            }
        }
    }

    /**
     * The dialog and its list page share this holder, so both reach the same config.
     */
    public static class ConfigHolder {
        public DislikeDialog2.DislikeDialogConfig config;

        public ConfigHolder(DislikeDialog2.DislikeDialogConfig config) {
            this.config = config;
        }
    }
}
