/*
 * Stores a loaded ad-mark bitmap on the NativeMsgData it was created for.
 */
package ad.gdt.agent;

import android.graphics.Bitmap;

import app.picture.PictureLoaderFacade;
import ad.view.newyear.NativeMsgData;

public class LogoLoadCallback implements PictureLoaderFacade.BitmapLoadCallback {
    public final NativeMsgData data;

    public LogoLoadCallback(NativeMsgData data) {
        this.data = data;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        data.mLogoBitmap = bitmap;
    }

    /**
     * On failure nothing changes, so mLogoBitmap keeps its previous value.
     */
    @Override
    public void onError(String url, String errorStr) {

    }
}
