// Stand-in for the vimedia mediation SDK's message view with a main picture (ad service, not served by Maven Central).
package com.vimedia.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;

import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;

public class NativeMsgWithMainPicture extends NativeMsgView {
    public NativeMsgWithMainPicture(Context context) {
        super(context, null, 2, null);
    }

    public void oo000(NativeData data, ADParam param, ArrayList<Bitmap> bitmaps) {
        o00O0oOo(data, param, bitmaps);
    }
}
