/*
 * Runnable that hides the "msg" layer that the manager returns from getLayerLayout.
 */
package ad.manager.nativead;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class HideMsgAdTask implements Runnable {
    public final NativeAdManager manager;

    public HideMsgAdTask(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FrameLayout layout = this.manager.getLayerLayout("msg");
        Log.i("SHLog", "hideMsgAD0");
        if (layout != null) {
            // INVISIBLE keeps the layer's space in the layout, unlike GONE. Nothing happens when
            // the manager has no "msg" layer.
            layout.setVisibility(View.INVISIBLE);
        }

    }
}
