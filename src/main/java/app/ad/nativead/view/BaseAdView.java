package app.ad.nativead.view;

import android.content.Context;

import ad.view.newyear.NativeAdView;
import ad.view.newyear.NativeMsgData;

/**
 * The native ad view under the field names its splash view reads: the context and the ad data are
 * set before init() builds the view.
 */
public class BaseAdView extends NativeAdView {

    public final Context mContext;

    public final NativeMsgData mAdInfo;

    public BaseAdView(Context context, NativeMsgData adInfo) {
        super(context, null, 0, adInfo);
        this.mContext = context;
        this.mAdInfo = adInfo;
        init();
    }
}
