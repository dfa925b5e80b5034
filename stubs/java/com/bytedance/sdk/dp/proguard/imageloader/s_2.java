// Stand-in for the content SDK's image loader under its other name: OOO0(context).oO0OOOo0(url) makes a request.
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;

public class s_2 extends ImageLoader {
    private s_2(Context context) {
        super(context);
    }

    public static s_2 OOO0(Context context) {
        return new s_2(context);
    }

    public ImageRequestBuilder oO0OOOo0(String url) {
        return load(url);
    }
}
