/*
 * Adapts a NativeData object to the untyped AdListener interface. The first argument is taken as
 * the container ViewGroup and the second as the list of views to bind for interaction. A wrong
 * argument type fails at the casts with a ClassCastException.
 */
package ad.view.wrapper;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;

import java.util.List;

import app.data.resource.AdListener;
import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;

public final class NativeDataWrapper
        implements AdListener {

    public final NativeData data;

    public NativeDataWrapper(NativeData data) {
        this.data = data;
    }

    @Override
    public final void reportStatus(Object first, Object second) {
        NativeData data = this.data;
        ViewGroup group = (ViewGroup) first;
        List list = (List) second;
        int flag = NativeAdAdapter.UNSET_FLAG;

        // 检查1个参数值
        NullChecks.checkNotNullParameter(data, Base64Decoder.decodeBase64Keyed(new byte[] { }, 41));

        // The values -1 and -1 are MATCH_PARENT for both width and height, so the bound views fill
        // the supplied group.
        data.bindInteractionViews(group, list, new FrameLayout.LayoutParams(-1, -1));
    }
}
