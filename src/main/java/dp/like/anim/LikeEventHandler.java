/*
 * Handles messages posted to a main-looper WeakHandler for the like layout. WHAT_COMMENT forwards
 * a click on the listener's view to the owner's comment listener. WHAT_PLAY toggles playback and
 * brings the play button, music marquee and note animation in line with the new state. Each
 * handled message also drops any queued WHAT_LIKE_START messages. The constructor derives squared
 * slop thresholds from the system ViewConfiguration, so distance checks can compare squared values
 * without square roots.
 */
package dp.like.anim;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bytedance.sdk.dp.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.core.view.DPPeriscopeLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;

import app.common.WeakHandler;
import app.draw.comment.LikeAnimListener;
import app.draw.comment.SeekBarController;

public class LikeEventHandler implements WeakHandler.Callback2 {
    /**
     * Message codes handled by onMessage.
     */
    public static final int WHAT_PLAY = 101;
    public static final int WHAT_LIKE_START = 102;
    public static final int WHAT_COMMENT = 103;

    /**
     * While null, COMMENT and PLAY messages only clear queued WHAT_LIKE_START messages.
     */
    public DPLikeAnimLayout.oO0OOOo0 listener;
    public final DPLikeAnimLayout layout;

    public boolean doubleTapPending = false;
    public final WeakHandler handler;

    public MotionEvent firstTapEvent;
    public MotionEvent lastTapEvent;

    public float downX;
    public float downY;

    public int doubleTapSlopSquared;
    public int touchSlopSquared;
    public int doubleTapSlop;
    public int touchSlop;

    public boolean isActive = false;
    public boolean isTracking = false;

    public LikeEventHandler(Context context, DPLikeAnimLayout layout) {
        this.layout = layout;
        // Built on the main looper with this as its callback, so onMessage runs on the main
        // thread.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.doubleTapSlop = configuration.getScaledDoubleTapSlop();
        // Touch slop is tripled before squaring: a scaled slop of 8 px becomes 24, giving 576.
        this.touchSlop = configuration.getScaledTouchSlop() * 3;
        this.touchSlopSquared = this.touchSlop * this.touchSlop;
        this.doubleTapSlopSquared = this.doubleTapSlop * this.doubleTapSlop;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case WHAT_LIKE_START:
                // A start message only cancels further pending starts.
                handler.removeMessages(WHAT_LIKE_START);
                break;
            case WHAT_COMMENT: {
                if (listener != null) {
                    // listener must be a LikeAnimListener; any other implementation throws
                    // ClassCastException here and in WHAT_PLAY.
                    LikeAnimListener animListener = (LikeAnimListener) listener;
                    SeekBarController holder = animListener.owner;
                    holder.commentListener.onClick(animListener.view);
                }
                handler.removeMessages(WHAT_LIKE_START);
                break;
            }
            case WHAT_PLAY: {
                if (listener != null) {
                    LikeAnimListener animListener = (LikeAnimListener) listener;
                    SeekBarController holder = animListener.owner;
                    // When the holder is not shown nothing changes, but queued starts are still
                    // cleared below.
                    if (holder.isShown) {
                        // Toggles first, so isPlaying below reports the state after the toggle.
                        holder.playerView.togglePlay();
                        // Stops any running play-button scale before this branch either hides the
                        // button or animates it again.
                        holder.playView.clearAnimation();
                        if (holder.playerView.isPlaying()) {
                            // 播放中: 隐藏播放按钮并恢复跑马灯和音乐动画
                            holder.playView.setVisibility(View.GONE);
                            if (holder.item.hasMusic()) {
                                holder.musicNameView.startScroll();
                            }
                            holder.musicLayout.startRotate();
                        } else {
                            // 暂停: 显示播放按钮并暂停跑马灯和音乐动画
                            holder.playView.setVisibility(View.VISIBLE);
                            // Created once and reused: it shrinks the button from 1.5x to 1x about
                            // its centre over 150 ms, and fillAfter keeps the final scale.
                            if (holder.playAnimation == null) {
                                holder.playAnimation = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F,
                                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                holder.playAnimation.setFillAfter(true);
                                holder.playAnimation.setDuration(150L);
                                holder.playAnimation.setInterpolator(new AccelerateInterpolator());
                            }
                            holder.playView.startAnimation(holder.playAnimation);
                            if (holder.item.hasMusic()) {
                                DPMarqueeView marqueeView = holder.musicNameView;
                                // Sets the marquee's paused flag and asks for a redraw through
                                // postInvalidate.
                                marqueeView.paused = 1;
                                marqueeView.postInvalidate();
                            }
                            DPMusicLayout musicLayout = holder.musicLayout;
                            ObjectAnimator animator = musicLayout.rotateAnimator;
                            if (animator != null) {
                                // pause() keeps the current rotation value instead of resetting
                                // it.
                                animator.pause();
                            }
                            DPPeriscopeLayout periscopeLayout = musicLayout.periscopeLayout;
                            if (periscopeLayout != null) {
                                // Drops every pending callback and message on the note handler,
                                // then addNote explicitly, so no new notes are scheduled.
                                periscopeLayout.handler.removeCallbacksAndMessages(null);
                                periscopeLayout.handler.removeCallbacks(periscopeLayout.addNote);
                                // Child count is read once before the loop, so stopNote must not add
                                // or remove children.
                                int childCount = periscopeLayout.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    // Stops each note view that is already on screen.
                                    periscopeLayout.stopNote(periscopeLayout.getChildAt(i));
                                }
                            }
                        }
                    }
                }
                handler.removeMessages(WHAT_LIKE_START);
            }
        }
    }
}
