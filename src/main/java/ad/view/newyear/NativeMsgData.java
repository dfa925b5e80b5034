/*
 * NativeData subclass whose title, description, button text and media view getters return the
 * inherited fields directly, with no fallback or transformation of the stored values.
 */
package ad.view.newyear;

import android.content.Context;
import android.view.View;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

public class NativeMsgData extends NativeData {
    public NativeMsgData(Context context, ADParam adParam) {
        super(context, adParam);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public String getButtonText() {
        return mButtonText;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }
}
