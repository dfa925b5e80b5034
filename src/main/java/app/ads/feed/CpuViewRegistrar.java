/*
 * Registers a Baidu CPU item's views for interaction once a ViewGroupState is delivered. The
 * state's header, visible views and hidden views are handed to the stored data item. A
 * CpuAdLoader.CpuNativeStatusHandler is attached, built from the header's context, the state's key
 * and the stored payload.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.data.resource.ResultCallback;
import app.model.parcel.ParcelPayload;
import app.model.parcel.ViewGroupState;
import app.runtime.intrinsics.NullChecks;

/**
 * CpuViewRegistrar — registers the views of a Baidu CPU item for interaction
 * once their {@link ViewGroupState} arrives.
 */
public final class CpuViewRegistrar implements ResultCallback<ViewGroupState> {

    public final IBasicCPUData data;
    public final ParcelPayload payload;

    public CpuViewRegistrar(IBasicCPUData data, ParcelPayload payload) {
        this.data = data;
        this.payload = payload;
    }

    @Override
    public void accept(ViewGroupState o) {
        ViewGroupState state = (ViewGroupState) o;
        // Both constructor fields are checked before any view is read, so a missing data item or
        // payload throws before registration starts.
        NullChecks.checkNotNullParameter(data, CrashUtils.xorDecodeString(new byte[]{}, 100));
        NullChecks.checkNotNullParameter(payload, Base64Decoder.decodeBase64Keyed(new byte[]{}, 225));

        View header = state.header;
        List<View> visibleViews = state.visibleViews;
        List<View> hiddenViews = state.hiddenViews;
        // The context is taken from the header view, so the state must carry a non-null header or
        // this call throws.
        Context context = header.getContext();
        NullChecks.checkNotNullMessage(context, CrashUtils.xorDecodeString(new byte[]{}, 196));
        String key = state.key;

        // The two view lists are passed exactly as the state holds them, and the status handler
        // built here keeps the key and payload for the callbacks that follow.
        data.registerViewForInteraction(header, visibleViews, hiddenViews,
                new CpuAdLoader.CpuNativeStatusHandler(context, key, payload));
    }
}
