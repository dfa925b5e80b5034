/*
 * Image-loader callback run once per url of an ad's image list. Each loaded bitmap becomes a
 * stretched ImageView appended to a shared container. The ADParam is marked loaded when the
 * container holds as many children as the list has urls.
 */
package ad.view.newyear;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.picture.PictureLoaderFacade;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.NativeMsgView;

public class ImageListCallback implements PictureLoaderFacade.Callback2 {
    public final NativeMsgView msgView;
    public final LinearLayout container;
    public final LinearLayout.LayoutParams childParams;
    public final NativeData nativeData;
    public final ADParam adParam;

    public ImageListCallback(NativeMsgView msgView, LinearLayout container, LinearLayout.LayoutParams childParams, NativeData nativeData, ADParam adParam) {
        this.msgView = msgView;
        this.container = container;
        this.childParams = childParams;
        this.nativeData = nativeData;
        this.adParam = adParam;
    }

    @Override
    public void onError(String url, String errmsg) {
        // This fires once per failed image, so two failures report failure twice, and the child
        // count then never reaches the list size.
        this.adParam.setStatusLoadFail("", "Image load failed," + errmsg);
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        ImageView imageView = new ImageView(this.msgView.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        // Views are appended in the order their loads finish, not in list order.
        container.addView(imageView, childParams);
        // Loading counts as done once every image of the list has been added
        if (container.getChildCount() == nativeData.mImageList.size()) {
            this.adParam.setStatusLoadSuccess();
        }
    }
}
