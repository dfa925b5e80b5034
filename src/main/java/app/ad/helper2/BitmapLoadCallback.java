/*
 * Collects a native ad's bitmaps into one shared list as each picture load succeeds; the full list
 * is stored in BitmapCache under the ad's ADParam, and any failed load marks that ADParam failed.
 */
package app.ad.helper2;

import android.graphics.Bitmap;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import app.picture.PictureLoaderFacade;

public class BitmapLoadCallback implements PictureLoaderFacade.Callback2 {

    public final NativeData nativeData;

    public final ADParam adParam;

    public final BitmapCache bitmapCache;

    public final List bitmapList;

    public BitmapLoadCallback(BitmapCache bitmapCache, List bitmapList, NativeData imgDesc, ADParam adParam) {
        this.bitmapCache = bitmapCache;
        this.bitmapList = bitmapList;
        this.nativeData = imgDesc;
        this.adParam = adParam;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        bitmapList.add(bitmap);
        // Completion is judged only by count: with three entries in mImageList the list is put in
        // the cache after the third success.
        if (bitmapList.size() == nativeData.mImageList.size()) {
            bitmapCache.bitmapsByParam.put(adParam, bitmapList);
        }
    }

    @Override
    public void onError(String url, String message) {
        adParam.setStatusLoadFail("", "Picture load failed.");
    }
}
