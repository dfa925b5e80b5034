/*
 * Shows a comment page in a web view inside a panel that slides in when its view is created.
 * newInstance stores the url and comment count and prepares either the androidx or the platform
 * host fragment, and show places that host into a container under the tag "dp_draw_comment2_tag".
 * onViewCreated binds the views, sizes the title bar by the compact flag and wires the close
 * paths: the close button and the outside area play an out animation, while a finished swipe or a
 * drag close calls dismiss at once. loadData loads the url or, when offline, shows the error view.
 * dismiss removes the tagged fragment and then notifies the callback.
 */
package app.draw.comment;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.web.util.WebViewBuilder;
import app.web.util.WebViewHelper;
import app.net.holder.BaseDrawFragment;
import app.news.model.FeedItem;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.ToastUtils;
import app.web.CommentWebChromeClient;
import app.web.CommentWebViewClient;
import app.web.WebCallback;
import app.util.message.MessageBuilder;

/**
 * Comment panel of a draw video that shows the comment page in a web view.
 * It is attached either through a support or through a platform fragment manager.
 */
public class DrawCommentFragment extends BaseDrawFragment {
    /**
     * hide() clicks this button, so hiding from code takes the same animated path as a user tap.
     */
    public ImageView closeButton;
    public TextView titleView;
    public View lineView;
    public DPDrawDragView dragView;
    public DPSwipeBackLayout swipeBackLayout;
    public DPWebView webView;
    public DPErrorView errorView;

    /**
     * Gets onCommentShow when loadData starts a page load and onCommentDismiss at the end of every
     * dismiss call.
     */
    public DrawCommentFragment2.CommentListener callback;
    /**
     * Loaded by loadData and the retry button; only a page error reported for exactly this url
     * shows the error view.
     */
    public String url;
    public int commentCount;
    /**
     * Read once in onViewCreated, so it must be set before the view is created to take effect.
     */
    public boolean gestureEnabled;
    // true: smaller title bar without the divider line, and the outside area gets a layout weight.
    public boolean compact = false;

    /**
     * The first close click sets this; while it stays true, later clicks return at once so the out
     * animation is not restarted.
     */
    public AtomicBoolean clicking = new AtomicBoolean(false);

    /**
     * Only url and commentCount are kept; preferNativeComment chooses which kind of host fragment
     * is prepared.
     */
    public static DrawCommentFragment newInstance(boolean preferNativeComment,
            FeedItem entity,
            String desc,
            String url,
            int commentCnt) {
        DrawCommentFragment inst = new DrawCommentFragment();
        inst.url = url;
        inst.commentCount = commentCnt;
        // Prepares the androidx or the platform host fragment.
        if (preferNativeComment) {
            inst.getFragment();
        } else {
            inst.getFragment2();
        }
        return inst;
    }

    @Override
    public void releaseViews() {
        // The web view is released and destroyed before the fields are cleared, so hide() and the
        // callbacks that null-check these views do nothing afterwards.
        WebViewHelper.release(getContext(), webView);
        WebViewHelper.destroy(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
    }

    /**
     * Does nothing before onViewCreated or after releaseViews, when closeButton is null.
     */
    public void hide() {
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    /**
     * The androidx host is used whenever it exists; the platform host is searched only when there
     * is no androidx host.
     */
    public static void dismiss(DrawCommentFragment fragment) {
        // Removes the panel from the fragment managers of its host fragment.
        Fragment f2 = fragment.supportFragment;
        android.app.Fragment f1 = fragment.platformFragment;
        if (f2 != null) {
            if (f2.getFragmentManager() != null) {
                // The tagged fragment is looked up in both the parent and the child manager,
                // because show may have used either one as its container manager.
                Fragment prev = f2.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (prev != null) {
                    androidx.fragment.app.FragmentManager manager = f2.getFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(prev);
                    // commitAllowingStateLoss lets the removal go through even after the host has
                    // saved its state, instead of throwing.
                    transaction.commitAllowingStateLoss();
                }
            }
            if (f2.getChildFragmentManager() != null) {
                Fragment prev = f2.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (prev != null) {
                    androidx.fragment.app.FragmentManager manager = f2.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(prev);
                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (f1 != null) {
            if (f1.getFragmentManager() != null) {
                android.app.Fragment prev = f1.getFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (prev != null) {
                    f1.getFragmentManager().beginTransaction().remove(prev).commitAllowingStateLoss();
                }
            }
            if (f1.getChildFragmentManager() != null) {
                android.app.Fragment prev = f1.getChildFragmentManager().findFragmentByTag("dp_draw_comment2_tag");
                if (prev != null) {
                    f1.getChildFragmentManager().beginTransaction().remove(prev).commitAllowingStateLoss();
                }
            }
        }

        // Runs whether or not a tagged fragment was found and removed.
        if (fragment.callback != null) {
            fragment.callback.onCommentDismiss(fragment);
        }
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops repeated taps while the out animation is already running.
            if (clicking.get()) return;
            clicking.set(true);

            DrawCommentFragment self = DrawCommentFragment.this;
            // Stops the slide-in animation if it is still running, so the out animation starts
            // from the panel's current state.
            self.rootView.clearAnimation();
            Animation anim =
                    AnimationUtils.loadAnimation(self.getContext(), R.anim.ttdp_anim_comment_out);
            // Fill-after keeps the panel at the animation's end state instead of snapping back
            // while the end handler runs.
            anim.setFillAfter(true);
            // What happens after the animation is left to AnimationEndHandler, which is built with
            // this fragment.
            anim.setAnimationListener(new AnimationEndHandler(self));
            self.rootView.startAnimation(anim);
        }
    };

    // Result callback of CommentWebViewClient / CommentWebChromeClient.
    public WebCallback webCallback = new WebCallback() {
        @Override
        public void onPageLoaded(String url) {
            // Reverses the offline state set by loadData, which hides the web view and shows the
            // error view.
            errorView.showError(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageError(String url, int code, String desc) {
            MessageBuilder.logStringError(desc,
                    MessageBuilder.newBuilderIntSandwich("comment2 load error: ", code, ", "),
                    "DrawComment2Fragment", null);

            // Errors for any other url are only logged and leave the page visible.
            if (url != null && url.equals(DrawCommentFragment.this.url)) {
                if (errorView != null) {
                    errorView.showError(true);
                }
            }
        }
    };

    @Override
    public void onRestore(Bundle inoutState) {
    }

    @Override
    public void onViewCreated(View view) {
        // The slide-in runs before the views are bound; rootView may be null, in which case the
        // panel appears without animation.
        if (rootView != null) {
            rootView.clearAnimation();
            Animation anim =
                    AnimationUtils.loadAnimation(getContext(), R.anim.ttdp_anim_comment_in);
            anim.setFillAfter(true);
            rootView.startAnimation(anim);
        }

        dragView = (DPDrawDragView) findViewById(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findViewById(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findViewById(R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) findViewById(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findViewById(R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) findViewById(R.id.ttdp_draw_comment_close);
        lineView = findViewById(R.id.ttdp_draw_comment_line);

        // The count is passed as a string into the resource format; for a count of 12 the
        // placeholder is filled with "12".
        String titleText = getResources().getString(
                R.string.ttdp_str_comment_count2,
                String.valueOf(commentCount));
        titleView.setText(titleText);

        swipeBackLayout.setEnableGesture(gestureEnabled);
        // The drag view is the content that the swipe-back layout moves.
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);

        swipeBackLayout.addSwipeListener(new DPSwipeBackLayout.SwipeListener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onScroll(int edge, float fraction) {
            }

            @Override
            public void onFinish() {
                // A completed swipe dismisses at once without the out animation, because the view
                // has already been swiped away.
                dismiss(DrawCommentFragment.this);
            }

            @Override
            public void onOverThreshold() {
            }
        });
        dragView.setListener(new DPDrawDragView.DragListener() {
            @Override
            public void onClose() {
                dismiss(DrawCommentFragment.this);
            }
        });
        // The same listener also serves the outside area below, so both close paths share the
        // clicking guard.
        closeButton.setOnClickListener(closeClickListener);

        // Compact mode hides the divider and uses 13sp text in a 43dp bar; otherwise the divider
        // shows with 17sp text in a 54dp bar. The casts assume the title sits in a FrameLayout.
        if (compact) {
            lineView.setVisibility(View.GONE);
            titleView.setTextSize(13);
            FrameLayout parent = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams fl = parent.getLayoutParams();
            fl.height = ScreenUtils2.dpToPx(43);
            parent.setLayoutParams(fl);
        } else {
            lineView.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout parent = (FrameLayout) titleView.getParent();
            ViewGroup.LayoutParams fl = parent.getLayoutParams();
            fl.height = ScreenUtils2.dpToPx(54);
            parent.setLayoutParams(fl);
        }

        View out = findViewById(R.id.ttdp_draw_comment_out);
        out.setOnClickListener(closeClickListener);
        // The weight applies only when the outside area's parent is a LinearLayout; compact gives
        // it weight 230, and otherwise it gets weight 0.
        try {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) out.getLayoutParams();
            if (compact) {
                lp.weight = 230;
            } else {
                lp.weight = 0;
            }
            out.setLayoutParams(lp);
        } catch (Throwable th) {
            // Layout params of another type are left unchanged.
        }

        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the network is available; otherwise a toast explains the
                // failure and the error view stays.
                if (AppContextHolder.isNetworkAvailable(getContext())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.ttdp_report_no_network_tip),
                            DPToastType.NONE);
                }
            }
        });

        // Applies the web view settings used by the comment page.
        Activity ctx = getActivity();
        // Cache and JavaScript are turned off in the builder before it is applied, and both
        // clients report back through webCallback.
        WebViewBuilder cfg = new WebViewBuilder(ctx);
        cfg.enableCache = false;
        cfg.enableJs = false;
        cfg.apply(webView);
        webView.setWebViewClient(new CommentWebViewClient(webCallback));
        webView.setWebChromeClient(new CommentWebChromeClient(webCallback));
    }

    /**
     * The androidx manager wins when both are given; with both null nothing is added. The tag
     * matches the one dismiss searches for.
     */
    public void show(androidx.fragment.app.FragmentManager supportFm, FragmentManager fm, int containerId) {
        if (supportFm != null) {
            androidx.fragment.app.FragmentTransaction fragT = supportFm.beginTransaction();
            fragT.replace(containerId, getFragment(), "dp_draw_comment2_tag");
            fragT.commitAllowingStateLoss();
        } else if (fm != null) {
            fm.beginTransaction().replace(containerId, getFragment2(), "dp_draw_comment2_tag").commitAllowingStateLoss();
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw_comment2;
    }

    @Override
    public void loadData() {
        // Offline, the web view is hidden and the error view shown, and onCommentShow is not sent;
        // the retry button can load the page later.
        if (!AppContextHolder.isNetworkAvailable(getContext())) {
            webView.setVisibility(View.GONE);
            errorView.showError(true);
        } else {
            webView.loadUrl(url);
            if (callback != null) {
                callback.onCommentShow(this);
            }
        }
    }
}
