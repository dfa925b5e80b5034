// Stand-in for the content SDK's image loader under its other name: with(context).load(url) makes a request.
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;

public class s_2 extends ImageLoader {
    private s_2(Context context) {
        super(context);
    }

    public static s_2 with(Context context) {
        return new s_2(context);
    }
}
