// Stand-in for the vimedia mediation SDK's native ad data (ad service, not served by Maven Central): the ad's texts, images and listeners.
package com.vimedia.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;
import java.util.List;

public class NativeData {
    /** Hands the app's ad views to the network so that it can register them. */
    public interface oo000 {
        void register(ViewGroup viewGroup, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }

    /** Download progress of an app ad. */
    public interface OOO0 {
        void onFailed(int status, String info);

        void onProgress(int progress);

        void onDownloaded();

        void onInstalled();
    }

    /** Video playback of a video ad. */
    public interface oo0O0o0O {
        void OOO0();
    }

    public final Context mContext;
    public ADParam mADParam;
    public String mTitle;
    public String mDesc;
    public String mButtonText;
    public String mIconUrl;
    public String mAdSource;
    public Bitmap mLogoBitmap;
    public Bitmap bigBitmap;
    public Object data;
    public View mediaView;
    public List<String> mImageList = new ArrayList<>();
    public oo000 mRegisterListener;
    public OOO0 mDownloadListener;
    public oo0O0o0O mMediaListener;
    public Object mIconLoadSuccessListener;
    /** How the app draws the ad: "model" for the yuans view, "" for the plain views. */
    public String renderType = "";

    public NativeData(Context context, ADParam adParam) {
        this.mContext = context;
        this.mADParam = adParam;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public View getMediaView() {
        return mediaView;
    }

    /** Hands the app's ad views to the network through the register listener, when one is set. */
    public void bindInteractionViews(ViewGroup viewGroup, List<View> clickViews, ViewGroup.LayoutParams layoutParams) {
        if (mRegisterListener != null) {
            mRegisterListener.register(viewGroup, clickViews,
                    layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null);
        }
    }
}
