/*
 * Forwards video playback events of a native ad to the media listener stored on a NativeMsgData,
 * reading the field at each callback so a listener set after this adapter is attached is still
 * used.
 */
package ad.kuaishou.listeners;

import android.util.Log;

import com.kwad.sdk.api.KsNativeAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.NativePlaqueView$o00O0oOo;

import java.util.Objects;

import ad.view.newyear.NativeMsgData;

public class KsVideoPlayListenerAdapter implements KsNativeAd.VideoPlayListener {
    public final NativeMsgData msgData;

    public KsVideoPlayListenerAdapter(NativeMsgData msgData) {
        this.msgData = msgData;
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg onVideoPlayStart");
        // When a listener is set it must be a NativePlaqueView$o00O0oOo; the cast throws
        // ClassCastException for any other type, and only playback start actually calls into it.
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if (mediaListener != null) {
            ((NativePlaqueView$o00O0oOo) mediaListener).OOO0();
        }
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg onVideoPlayError,what=" + what + ",extra=" + extra);
        // On error and completion the listener is only cast and no method is invoked, so a null
        // listener is skipped while one of another type still throws ClassCastException.
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if (mediaListener != null) {
            // only the listener type is checked here
            NativeData.oo0O0o0O plaqueListener = (NativePlaqueView$o00O0oOo) mediaListener;
        }
    }

    @Override
    public void onVideoPlayComplete() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg onVideoPlayComplete");
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if (mediaListener != null) {
            // only the listener type is checked here
            Objects.requireNonNull((NativePlaqueView$o00O0oOo) mediaListener);
        }
    }

}
