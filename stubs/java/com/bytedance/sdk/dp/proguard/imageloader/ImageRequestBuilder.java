// Stand-in for the content SDK's image request: the options its callers set, handed on to Glide by into().
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestBuilder {
    public final Context context;
    public final String url;
    /** Size and bitmap format; reachable as data and as options. */
    public final RequestData data = new RequestData();
    public final RequestData options = data;
    public String tag;
    public int placeholderRes;
    public boolean centerCrop;
    public boolean noFade;
    public boolean useCache = true;
    public boolean deferred;
    public boolean fitEnabled;
    public boolean useOriginalSize;

    public ImageRequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static class RequestData {
        public Bitmap.Config config;
        public Bitmap.Config bitmapConfig;
        public Bitmap.Config format;
        public int width;
        public int height;
        public boolean centerCrop;
        public boolean centerInside;

        public RequestData resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RequestData setSize(int width, int height) {
            return resize(width, height);
        }

        Bitmap.Config config() {
            return config != null ? config : bitmapConfig != null ? bitmapConfig : format;
        }
    }

    public ImageRequestBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequestBuilder placeholder(int res) {
        placeholderRes = res;
        return this;
    }

    public ImageRequestBuilder centerCrop() {
        centerCrop = true;
        data.centerCrop = true;
        return this;
    }

    /** Loads into the view; callback is unused (the callers pass null). */
    public void into(ImageView view, Object callback) {
        RequestOptions ro = new RequestOptions();
        if (placeholderRes != 0) {
            ro = ro.placeholder(placeholderRes).error(placeholderRes);
        }
        if (centerCrop) {
            ro = ro.centerCrop();
        } else if (data.centerInside) {
            ro = ro.centerInside();
        } else if (fitEnabled) {
            ro = ro.fitCenter();
        }
        if (!useOriginalSize && data.width > 0 && data.height > 0) {
            ro = ro.override(data.width, data.height);
        }
        if (data.config() == Bitmap.Config.RGB_565) {
            ro = ro.format(DecodeFormat.PREFER_RGB_565);
        }
        if (!useCache) {
            ro = ro.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        if (noFade) {
            ro = ro.dontAnimate();
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(url).apply(ro);
        request.into(view);
    }
}
