/*
 * A FrameLayout that carries one native ad's data and ADParam, picks the url of the picture to
 * show, and tears everything down on destroy. destroy recycles the view (or its parent, for the
 * platform matching platformKey), notifies the close listener, and marks the ad closed. It then
 * recycles and clears the ad data's bitmaps, image list and listeners. render and init do nothing
 * in this class.
 */
package ad.view.newyear;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import ad.manager.nativead.AdViewHost;
import sdk.base.handler.DensityUtil;
import app.bitmap.Md5Util;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.Iterator;
import java.util.List;

public class NativeAdView extends FrameLayout {
    // Hash of the platform name whose parent view is recycled on destroy
    public String platformKey = "81106a3165374e67f45440c56afa119e";
    public ADParam adParam;
    public NativeMsgData adInfo;
    public OnCloseListener closeListener;
    public Context context;
    public Bitmap bitmap;

    public NativeAdView(Context context, NativeMsgData adInfo) {
        super(context, null, 0);
        this.adInfo = adInfo;
        this.context = context;
        if (adInfo != null) {
            this.adParam = adInfo.mADParam;
        }
        // Only this constructor calls init; the attribute-set constructor below skips it.
        this.init();
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr, NativeMsgData adInfo) {
        super(context, attrs, defStyleAttr);
        this.adInfo = adInfo;
        this.context = context;
        if (adInfo != null) {
            this.adParam = adInfo.mADParam;
        }
    }

    /**
     * Returns the first non-empty image url, falling back to the icon url.
     */
    public String getImageUrl() {
        NativeData nativeData = this.adInfo;
        if (null != nativeData) {
            List<String> listIcon = nativeData.mImageList;
            if (listIcon != null && listIcon.size() > 0) {
                Iterator ite = listIcon.iterator();

                while (ite.hasNext()) {
                    String url = (String) ite.next();
                    // Null and empty urls are skipped, so for ["", "b"] the result is "b". An
                    // empty list, or one with only empty entries, falls back to mIconUrl, which
                    // may itself be null.
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }

            return this.adInfo.mIconUrl;
        } else {
            return null;
        }
    }

    public void render(ADParam data, AdViewHost adViewHost) {
    }

    public void init() {
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void destroy() {
        this.removeAllViews();
        DensityUtil.recycleView(this);
        // A null adParam gives a null hash, which never equals platformKey, so the else branch
        // runs.
        String pNmae = this.adParam != null ? Md5Util.md5Hex(this.adParam.getPlatformName()) : null;
        // For the matching platform the parent view is recycled as well; otherwise this view goes
        // through recycleView a second time.
        if (this.platformKey.equals(pNmae) && this.getParent() != null) {
            DensityUtil.recycleView((View) this.getParent());
        } else {
            DensityUtil.recycleView(this);
        }

        // AdCloseRemover and CloseRemover use this call to drop the view from the manager's map.
        // The listener is kept, so a second destroy calls it again.
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }

        if (this.adParam != null) {
            this.adParam.setNativeDataClosedStatus();
        }
        // Only the reference is dropped; this bitmap is not recycled, unlike bigBitmap below.
        if (null != this.bitmap && !this.bitmap.isRecycled()) {
            this.bitmap = null;
        }
        NativeData nativeData = this.adInfo;
        if (nativeData != null) {
            Log.i("ad-manager", "destory nativeData");
            Bitmap bg = nativeData.bigBitmap;
            if (null != bg && !bg.isRecycled()) {
                // Recycling frees the pixels, so any other holder of this bitmap can no longer
                // draw it.
                nativeData.bigBitmap.recycle();
            }
            nativeData.bigBitmap = null;
            nativeData.mLogoBitmap = null;
            if (nativeData.data != null) {
                nativeData.data = null;
            }
            List<String> imageList = nativeData.mImageList;
            if (imageList != null) {
                // clear() empties the list object itself, so anyone else holding the same list
                // sees it empty as well.
                imageList.clear();
                nativeData.mImageList = null;

            }
            if (nativeData.mIconLoadSuccessListener != null) {
                nativeData.mIconLoadSuccessListener = null;
            }
            if (nativeData.mRegisterListener != null) {
                nativeData.mRegisterListener = null;
            }
            if (nativeData.mDownloadListener != null) {
                nativeData.mDownloadListener = null;
            }
            if (nativeData.mMediaListener != null) {
                nativeData.mMediaListener = null;
            }
            ADParam param = nativeData.mADParam;
            if (param != null) {
                param.removeListener();
            }
            if (nativeData.mediaView != null) {
                nativeData.mediaView = null;
            }
        }


    }

    /**
     * Called from destroy after the views are recycled and before the ad is marked closed and its
     * data cleared.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
