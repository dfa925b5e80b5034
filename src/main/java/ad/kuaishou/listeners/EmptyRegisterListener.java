package ad.kuaishou.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;

import java.util.List;

/**
 * The register step for views built by the SDK. It binds nothing, and its arguments are ignored.
 */
public class EmptyRegisterListener implements NativeData.oo000 {
    @Override
    public void register(ViewGroup layerView, List<View> clickViewList, FrameLayout.LayoutParams layoutParams) {
        // Nothing to register: the feed view handles its own interaction.
    }
}
