/*
 * Receives Baidu splash ad callbacks, logs each one and reports load, click, show, close and
 * failure events under the given position id. When the ad is presented it makes the cleaner's top
 * layout visible. Dismissal, load failure and landing-page close each report their outcome and
 * then ask the LayoutCleaner to remove its layouts, so any of these three callbacks ends the
 * splash.
 */
package ad.gdt.agent;

import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.libAD.adapter.BaiduAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

public class BaiduSplashListener implements SplashInteractionListener {
	public final String adPosId;
	public final LayoutCleaner splashManager;

	public BaiduSplashListener(LayoutCleaner splashManager, String adPosId) {
		this.splashManager = splashManager;
		this.adPosId = adPosId;
	}

	@Override
	public void onADLoaded() {
		Log.i(BaiduAdapter.TAG, "onADLoaded");
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.LOADSUCC, adPosId);
	}

	@Override
	public void onAdPresent() {
		Log.i(BaiduAdapter.TAG, "onAdPresent");
		splashManager.topLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdClick() {
		Log.i(BaiduAdapter.TAG, "onAdClick");
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.CLICKED, adPosId);
	}

	@Override
	public void onAdDismissed() {
		Log.i(BaiduAdapter.TAG, "onAdDismissed");
		// Show is reported only at dismissal, right before close, so a failed load is never
		// counted as shown.
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.SHOW, adPosId);
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.CLOSE, adPosId);
		splashManager.removeLayouts();
	}

	@Override
	public void onAdFailed(String message) {
		MessageBuilder.logInfoConcat("baidu加载失败:", message, BaiduAdapter.TAG);
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.LOADFAIL, adPosId);
		splashManager.removeLayouts();
	}

	@Override
	public void onLpClosed() {
		Log.i(BaiduAdapter.TAG, "lp页面关闭");
		// A landing page closing is handled like dismissal: the same show and close pair is
		// reported, then the layouts are removed.
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.SHOW, adPosId);
		ADParam.splashTrack("baidu", ADParam.EVENTStatus.CLOSE, adPosId);
		splashManager.removeLayouts();
	}

	/**
	 * Cache results are ignored; only the load, present, click and closing callbacks affect the
	 * splash.
	 */
	@Override
	public void onAdCacheFailed() {
		
	}
	@Override
	public void onAdCacheSuccess() {
		
	}

}
