package ad.view.newyear;

import android.content.Context;
import android.view.View;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

/**
 * Returns the ad's title, description, button text and media view through the base class
 * accessors.
 */
public class NativeMsgData extends NativeData {
    public NativeMsgData(Context context, ADParam adParam) {
        super(context, adParam);
    }

    @Override
    public String oo000() {
        return mTitle;
    }

    @Override
    public String oO0OOOo0() {
        return mDesc;
    }

    @Override
    public String OOO0() {
        return mButtonText;
    }

    @Override
    public View oo0O0o0O() {
        return mediaView;
    }
}
