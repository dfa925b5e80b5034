/*
 * On success the ad is shown through the shared NativeSplashHelper, unless the helper already has
 * an opened view; in that case the param fails with a duplicate-open message and is closed.
 * Otherwise the helper is marked loaded, given the param, shown in the host's activity and asked
 * to render the ad with the bitmap. A download error only reports an open failure.
 */
package ad.gdt.agent;

import android.graphics.Bitmap;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vimedia.ad.common.ADParam;

import ad.view.newyear.NativeMsgData;
import ad.manager.nativead.AdViewHost;
import app.picture.PictureLoaderFacade;

/**
 * 开屏素材图片加载完成后展示开屏
 */
public class SplashImageCallback implements PictureLoaderFacade.Callback2  {
	public final AdViewHost splashListener;
	public final NativeMsgData nativeHolder;
	public final ADParam adParam;
	public SplashImageCallback (AdViewHost splashListener, NativeMsgData nativeHolder,ADParam param) {
		this.splashListener = splashListener;
		this.nativeHolder = nativeHolder;
		this.adParam = param;
	}
    
	
	@Override
	public void onSuccess(String url, Bitmap b) {
		NativeSplashHelper helper = NativeSplashHelper.getInstance();
		AdViewHost splashListener = this.splashListener;
		// The holder's data must be a NativeUnifiedADData, or this cast throws.
		NativeUnifiedADData imgAd = (NativeUnifiedADData) nativeHolder.data;
		ADParam param = adParam;
		
		if(helper.openedView != null ) {
			// 重复请求展示
			param.openFail("", "Native splash already opened");
			param.setStatusClosed();
			return;
		}
		helper.loaded = true;
		helper.param = param;
		helper.show(splashListener.getActivity(), splashListener);
		helper.showNative(imgAd, b); // 展示
	}
	
	@Override
	public void onError(String url, String msg ) {
		// Unlike the duplicate-open case, the param is not marked closed here.
		adParam.openFail("", "Picture load failed:" + msg);
	}
	
}
