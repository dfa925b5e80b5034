/*
 * A ViewPager that is its own page transformer, enlarging and optionally fading pages as they
 * scroll, flips to the next page on a timer, and installs a fixed-duration Scroller by reflection.
 * The constructor applies a 15dp margin as padding, registers the transformer and a selection
 * listener, posts the first AutoFlipTask and swaps in the scroller. AutoFlipTask reposts itself
 * while autoPlayEnabled holds, and it is removed on detach.
 */
package com.tz.gg.zz.cardscreen.flipviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.logs.xlog.Logger2;
import app.crypto.decode.Base64Decoder;
import lib.text.XorDecoder;

public class FlipViewPager extends ViewPager implements ViewPager.PageTransformer {

    public float prevOffset = 0f;
    public boolean animationEnabled = true;
    public boolean fadeEnabled = false;
    public float fadeFactor = 0.5f;
    public boolean autoPlayEnabled = true;

    public FlipViewPager(Context context) {
        this(context, null);
    }

    /**
     * Both startScroll overloads ignore the duration the pager asks for and use scrollDuration, so
     * every page change takes the same time.
     */
    public class FlipScroller extends Scroller {
        public int scrollDuration = 250;

        public FlipScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.scrollDuration);
        }
    }

    public int getItemCount(){
        if(getAdapter() == null){
            return 0;
        }
        return getAdapter().getCount();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending auto flip so the self-reposting task stops once the view leaves the
        // window.
        removeCallbacks(autoFlipTask);
    }

    public class AutoFlipTask implements Runnable {

        @Override
        public void run() {
            Logger2.debug(XorDecoder.xorDecodeString(new byte[]{}, 136));
            // With auto play off, the task returns without reposting, which ends the timer chain.
            if(autoPlayEnabled){
                int count = getItemCount();
                // With no pages, the task retries after the interval instead of taking a modulo by
                // zero below.
                if(count == 0){
                    postDelayed(autoFlipTask, autoPlayInterval);
                    return;
                }
                // Wraps to the first page: with 3 pages and current item 2, (2 + 1) % 3 = 0.
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next);
                postDelayed(autoFlipTask, autoPlayInterval);
            }
        }
    }

    public long autoPlayInterval = 6000;
    public AutoFlipTask autoFlipTask;

    public void transformPage(View page, float offset) {

        if (pageMargin > 0) {
            if (!animationEnabled) {
                return;
            }
            // A 15dp margin at density 3 is 45px, which gives each page 15px of padding on every
            // side.
            int paddingOfTwo = pageMargin / 3;
            page.setPadding(paddingOfTwo, paddingOfTwo, paddingOfTwo, paddingOfTwo);
            if (prevOffset == 0 && offset > 0 && offset < 1) {
                // The baseline is taken from the first fractional offset seen, and only while
                // prevOffset is still 0.
                prevOffset = offset;
            }

            float ddd = offset - prevOffset;
            float absD = Math.abs(ddd);
            // Pages a full page or more from the baseline keep their scale and only fade to
            // fadeFactor.
            if (ddd <= -1 || ddd >= 1) {
                if (fadeEnabled) {
                    page.setAlpha(fadeFactor);
                }
            } else if (ddd == 0) {
                // The page at the baseline is enlarged by prevOffset: 0.2 gives a scale of 1.2 at
                // full opacity.
                page.setScaleX(prevOffset + 1);
                page.setScaleY(prevOffset + 1);
                page.setAlpha(1);
            } else {
                // prevOffset 0.2 and offset 0.7 give ddd 0.5 and scale 1.1, and with fading alpha
                // max(0.5, 0.5) = 0.5.
                page.setScaleX(prevOffset * (1 - absD) + 1);
                page.setScaleY(prevOffset * (1 - absD) + 1);
                if (fadeEnabled) {
                    page.setAlpha(Math.max(fadeFactor, 1 - absD));
                }
            }
        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    public int pageMargin = 0;

    @Override
    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        // Besides storing the margin, this pads the pager by it, and transformPage acts only while
        // the margin is above 0.
        setPadding(marginPixels, marginPixels, marginPixels, marginPixels);
    }

    public FlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setOverScrollMode(2);

        setPageTransformer(false, this, View.LAYER_TYPE_HARDWARE);
        // Keeps four pages on each side attached, so neighbours shown in the padding get
        // transformed.
        setOffscreenPageLimit(4);

        pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        setPadding(pageMargin, pageMargin, pageMargin, pageMargin);

        addOnPageChangeListener(new PageChangeListener());

        autoFlipTask = new AutoFlipTask();
        postDelayed(autoFlipTask, autoPlayInterval);

        try {
            // Replaces a private ViewPager field with a linear 500ms FlipScroller; on any failure
            // the stack trace is printed and the stock scroller stays.
            Field flipScroller = ViewPager.class.getDeclaredField(Base64Decoder.decodeBase64Keyed(new byte[]{}, 184));
            flipScroller.setAccessible(true);
            FlipScroller scroller = new FlipScroller(context, new LinearInterpolator());
            scroller.scrollDuration = 500;
            flipScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Selecting index 1 turns off clipping to padding so neighbouring pages draw into the
            // padded edges.
            if (position == 1) {
                setClipToPadding(false);
            }
        }
    }
}
