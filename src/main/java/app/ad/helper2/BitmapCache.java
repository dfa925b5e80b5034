/*
 * Maps each ADParam to its loaded bitmaps; BitmapLoadCallback puts a list here once every image
 * for that ad has arrived.
 */
package app.ad.helper2;

import android.graphics.Bitmap;

import com.vimedia.ad.common.ADParam;

import java.util.HashMap;
import java.util.List;

public class BitmapCache {

    public static BitmapCache instance;

    public BitmapCache() {
        new HashMap<>();
        this.bitmapsByParam = new HashMap<>();
    }

    public HashMap<ADParam, List<Bitmap>> bitmapsByParam;


}
