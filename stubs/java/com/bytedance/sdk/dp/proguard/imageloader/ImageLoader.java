// Stand-in for the content SDK's image loader entry: with(context).load(url) makes a request.
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;

public class ImageLoader {
    public final Context context;

    protected ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(context, url);
    }
}
