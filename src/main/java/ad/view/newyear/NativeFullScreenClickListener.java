/*
 * Click handler that destroys the native full-screen ad view given to its constructor whenever the
 * view it is attached to is clicked.
 */
package ad.view.newyear;

import android.view.View;

import com.vimedia.ad.nat.NativeFullScreenView;

public class NativeFullScreenClickListener implements View.OnClickListener {
    public final NativeFullScreenView fullScreenView;

    public NativeFullScreenClickListener(NativeFullScreenView fullScreenView) {
        this.fullScreenView = fullScreenView;
    }

    @Override
    public void onClick(View view) {
        fullScreenView.destroy();
    }
}
