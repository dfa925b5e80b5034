/*
 * Draws one line of text on a transparent SurfaceView and scrolls it sideways from a background
 * ScrollThread. The constructor reads colour, size, silent-loop flag, start alignment, direction
 * and delay from styled attributes. setText configures the paint, measures the text and picks the
 * start offset. Each loop of the thread locks the holder's canvas, moves scrollOffset by
 * scrollStep, redraws and sleeps. When the text leaves the content area it wraps to the other edge
 * and, unless loopSilently, sends message 100 to handler, which stops the thread and calls
 * onScrollFinished.
 */
package com.dn.wc.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import app.resources.ResourceIds;

public class MarqueeView extends SurfaceView implements SurfaceHolder.Callback {
    // 滚动驱动线程
    public ScrollThread drawThread;
    // 滚动文本的SurfaceHolder引用
    public SurfaceHolder surfaceHolder;
    // 滚动文本的Paint引用
    public TextPaint textPaint;

    // 滚动文本内容
    public String text;
    // 滚动文本大小
    public float textSize = 100;
    // 滚动文本颜色
    public int textColor = Color.RED;
    // 首次滚动标志
    public boolean firstLoop = true;

    // 滚动文本的绘制宽度
    public int textWidth = 0;
    /**
     * Bottom of the font metrics in pixels, which is the distance below the baseline, truncated to
     * int; used to push the drawn baseline down.
     */
    public int textBaseline = 0;
    // 滚动绘制的起始位置
    public int scrollOffset = 0;
    /**
     * Pixels moved per frame; also a divisor in the per-frame sleep calculation.
     */
    public int scrollStep = 2;

    public Context context;
    /**
     * When true, wrapping restarts the text without sending the finish message.
     */
    public boolean loopSilently;
    /**
     * 0 starts the text at offset 0; any other value starts it at display width minus horizontal
     * padding.
     */
    public int alignment;
    /**
     * 0 scrolls leftwards (offset decreases); any other value scrolls rightwards.
     */
    public int scrollDirection;
    /**
     * Numerator of the per-frame sleep time in milliseconds.
     */
    public int scrollDelay;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final float scale = getContext().getResources().getDisplayMetrics().density;

        this.context = context;
        // Attributes are read by index into ResourceIds.ids; when attrs is null or an attribute is
        // absent the defaults red, 48, false, 0, 0 and 20 apply.
        TypedArray array = getContext().obtainStyledAttributes(attrs, ResourceIds.ids, 0, 0);
        textColor = array.getColor(5, Color.RED);
        textSize = array.getDimension(4, 48f);
        loopSilently = array.getBoolean(1, false);
        alignment = array.getInt(3, 0);
        scrollDirection = array.getInt(0, 0);
        scrollDelay = array.getInt(2, 20);
        array.recycle();

        surfaceHolder = getHolder();
        // Registers this view for the surface lifecycle callbacks below.
        surfaceHolder.addCallback(this);

        textPaint = new TextPaint();
        // 设置绘制为高质量的
        textPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        // 设置文字从左边到右边的顺序
        textPaint.setTextAlign(Paint.Align.LEFT);
        // 设置背景透明
        setZOrderOnTop(true);
        // Together with setZOrderOnTop, the translucent format lets pixels cleared each frame show
        // what lies behind the view.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    // 回调机制
    public OnMarqueeListener onMarqueeListener;

    // 接口
    public interface OnMarqueeListener {
        void onScrollFinished();
    }

    public void setOnMargueeListener(OnMarqueeListener onMarqueeListener) {
        this.onMarqueeListener = onMarqueeListener;
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * view; the scroll thread sends message 100 here so stopScroll and the listener run on that
     * thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                //关闭动画
                stopScroll();
                if (onMarqueeListener != null) {
                    onMarqueeListener.onScrollFinished();
                }
            }
        }
    };

    /**
     * Clearing running ends the loop, and interrupt wakes the thread from sleep; the resulting
     * InterruptedException is caught inside the loop, which then sees running is false.
     */
    public void stopScroll() {
        if (drawThread != null) {
            drawThread.running = false;
            drawThread.interrupt();
        }
        drawThread = null;
    }


    /**
     * Null or empty text is ignored and the previous text and metrics stay. Paint size and colour
     * are applied only here, so changes to textSize or textColor need another setText. Example:
     * alignment 1, display width 1080, padding 20 on each side gives scrollOffset 1040.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            textPaint.setStrokeWidth(0.5f);
            textPaint.setFakeBoldText(true);

            textWidth = (int) textPaint.measureText(this.text);
            textBaseline = (int) textPaint.getFontMetrics().bottom;
            WindowManager windowsManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final int displayWidth = windowsManager.getDefaultDisplay().getWidth();

            if (this.alignment == 0) {
                scrollOffset = 0;
            } else {
                scrollOffset = displayWidth - this.getPaddingLeft() - this.getPaddingRight();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only re-enables an existing thread; it does not create or start one.
        if (drawThread != null) {
            drawThread.running = true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Unlike stopScroll this does not interrupt, so the thread exits after its current sleep.
        if (drawThread != null) {
            drawThread.running = false;
        }
        drawThread = null;
    }

    public class ScrollThread extends Thread {
        public SurfaceHolder holder;
        public boolean running;

        public ScrollThread(SurfaceHolder holder) {
            this.holder = holder;
            running = true;
        }

        @Override
        public void run() {
            Canvas canvas;
            int paddingLeft;
            int paddingTop;
            int paddingRight;
            int paddingBottom;
            int contentWidth;
            int contentHeight;
            int yOffset;
            // 一个刷新周期只绘制一个单位的位偏差
            while (running) {
                try {
                    synchronized (holder) {
                        // With no text the thread polls once a second without touching the canvas.
                        if (TextUtils.isEmpty(text)) {
                            Thread.sleep(1000);
                            continue;
                        }

                        //绘制文本操作
                        canvas = holder.lockCanvas();
                        // 获取内边距
                        paddingLeft = getPaddingLeft();
                        paddingTop = getPaddingTop();
                        paddingRight = getPaddingRight();
                        paddingBottom = getPaddingBottom();

                        // 绘制区域的宽度、高度（要去掉内边距）
                        contentWidth = getWidth() - paddingLeft - paddingRight;
                        contentHeight = getHeight() - paddingTop - paddingBottom;

                        // y轴偏离原点的位置
                        yOffset = paddingTop + contentHeight / 2;

                        if (scrollDirection == 0) {
                            // Leftward case: wraps once the text's right edge passes x = 0.
                            // Example: textWidth 300 wraps when scrollOffset reaches -300, then
                            // restarts at contentWidth.
                            if (scrollOffset <= -textWidth) {
                                if (!loopSilently) {
                                    handler.sendEmptyMessage(100);
                                }
                                scrollOffset = contentWidth;
                            } else {
                                scrollOffset -= scrollStep;
                            }
                        } else {
                            // Rightward case: wraps when the left edge reaches contentWidth and
                            // restarts at -textWidth so the text enters from the left.
                            if (scrollOffset >= contentWidth) {
                                if (!loopSilently) {
                                    handler.sendEmptyMessage(100);
                                }
                                scrollOffset = -textWidth;
                            } else {
                                scrollOffset += scrollStep;
                            }
                        }

                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            // y is the vertical centre plus half of textBaseline scaled by density
                            // and rounded. Example: textBaseline 12, density 3 gives (int)36.5 =
                            // 36, halved to 18.
                            canvas.drawText(text, scrollOffset,
                                    yOffset + (int) (textBaseline * getContext().getResources().getDisplayMetrics().density + 0.5f) / 2,
                                    textPaint);
                            holder.unlockCanvasAndPost(canvas);
                            // firstLoop belongs to the view, so the 3-second pause after the first
                            // drawn frame happens once per view, not once per thread.
                            if (firstLoop) {
                                firstLoop = false;
                                Thread.sleep(3000);
                            }
                        }
                        // Average pixel width per trimmed character divided by scrollStep gives
                        // frames per character, and scrollDelay is divided by that; a zero result
                        // becomes 1. Example: textWidth 1000, 10 characters, step 2 gives 50
                        // frames, and 20 / 50 = 0, so the sleep is 1 ms. The sleep happens while
                        // holding the holder lock.
                        Thread.sleep(
                                scrollDelay / ((textWidth / Math.max(1, text.trim().length())) / scrollStep) == 0 ? 1 :
                                        scrollDelay / ((textWidth / Math.max(1, text.trim().length())) / scrollStep));
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt, is printed and the loop checks
                    // running again.
                    e.printStackTrace();
                }
            }
        }
    }
}
