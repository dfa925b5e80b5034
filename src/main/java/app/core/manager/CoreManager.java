/*
 * Holds app-wide core state as a singleton: the application, the current activities, splash flags,
 * and listener lists for buy channel changes and result codes. init should run first, because it
 * stores the application that getContext, readPref and the asset remap table rely on, and it fills
 * the splash config from ConfigVigame.xml once. setBuyChannel persists channels in KeyValueStore,
 * may refresh native config and schedule a delayed NotifyResultTask, then tells buy channel
 * listeners. addBuyChannelListener replays any stored channel to a new listener, and notifyResult
 * fans a code out to result listeners, dropping them all after a result of 1.
 */
package app.core.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vimedia.core.kinetic.api.Constant.CFGCODE;
import com.vimedia.core.kinetic.api.Constant.CFGTYPE;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.config.ADConfig;
import com.vimedia.core.kinetic.jni.ADNative;
import com.vimedia.core.kinetic.jni.CoreNative;
import com.vimedia.core.kinetic.jni.UmengNative;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import app.ad.popup.AdConfigParser;
import app.ad.popup.KeyValueXml;
import app.ad.popup.SplashViewFactory;
import app.bitmap.Base64Codec;
import app.bitmap.KeyValueStore;
import app.bitmap.MainHandlerHolder;
import app.config.remap.AssetRemapTable;
import app.dialog.WebDialogOpener;
import app.report.AgreementConfig;
import app.singleton.BaseSingleton;
import app.util.message.MessageBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CoreManager extends BaseSingleton {
	public static interface BuyChannelListener {
		public void onBuyChannelChanged(String bc, String bc2);
	}

	public static interface ResultListener {
		public void onResult(int result);
	}

	public static interface ConfigListener {
		public void onConfigLoaded(CFGTYPE type, CFGCODE code);
	}

	public final AdConfigParser configData = new AdConfigParser();
	public Application application = null;
	public Activity foregroundActivity = null;
	public Activity gameActivity = null;
	public boolean hasSplash = false;
	public boolean networkInited = false;
	public boolean withSplashAd = false;
	public boolean noSplash = false;
	public boolean blackFirst = false;
	public ArrayList<ConfigListener> configListeners = new ArrayList<ConfigListener>();
	public ADConfig adConfig = null;
	public KeyValueXml fullScreenConfig = null;
	public HashMap<String, String> appDelayTimes = null;
	public boolean companyIndexFlag = false;
	public boolean userAgreed = false;
	public boolean autoMmc = false;
	public boolean nativeReady = false;
	public boolean rsUnavailable = false;
	public HashMap<String, String> pendingUpdateInfo = null;

	/**
	 * Vector gives synchronized add and clear, but iteration in setBuyChannel and notifyResult is
	 * not locked.
	 */
	public Vector<BuyChannelListener> buyChannelListeners = new Vector<BuyChannelListener>();
	public Vector<ResultListener> resultListeners = new Vector<ResultListener>();

	public static CoreManager instance() {
		return (CoreManager) BaseSingleton.getInstance(CoreManager.class);
	}

	/**
	 * Stores the buy channel, reports it when enabled, refreshes the native
	 * config for a matched channel and notifies the buy channel listeners.
	 * @param buyChannel
	 * @param buyChannelB
	 * @param freq
	 */
	public void setBuyChannel(String buyChannel, String buyChannelB, int freq) {
		Log.i("core-manager", "setBuyChannel   channel :" + buyChannel + "  , flag = " + freq);
		// Read before the new value is stored below, so an empty result marks the first channel
		// ever recorded; it also picks the event name sdk_b_ch over sdk_b_ch1.
		String cachedBc = KeyValueStore.getString5("buy_channel_key", "");
		if( TextUtils.isEmpty(cachedBc) && !TextUtils.isEmpty(buyChannel)){
			Log.i("core-manager", "timeoutMMCChange ");
			NotifyResultTask timeout = new NotifyResultTask(this);
			// Only the first non-empty channel schedules NotifyResultTask, 4000 ms later on the main
			// handler.
			MainHandlerHolder.mainHandler.postDelayed(timeout, 4000L);
		}
		// Empty arguments never overwrite stored values, so a call with an empty channel leaves
		// the previous channel in force for the checks and listeners below.
		if( !TextUtils.isEmpty(buyChannel) ){
			KeyValueStore.putString2("buy_channel_key", buyChannel);
		}
		if( !TextUtils.isEmpty(buyChannelB)){
			KeyValueStore.putString2("buy_channel_key_2", buyChannelB);
		}
		Log.i("core-manager", MessageBuilder.newBuilderThree("setBuyChannel   channel :", buyChannel, "  , isBC = ").append(SplashViewFactory.getInstance().isBc).toString());
		if( SplashViewFactory.getInstance().isBc ){
			HashMap<String, String> attr = new HashMap<String, String>();
			attr.put("pid", Utils.get_prjid());
			// Read after storing, so a call with "notMatch", as checkBuyChannel makes, adds freq
			// as error_flag to the event.
			if( TextUtils.equals(KeyValueStore.getString5("buy_channel_key", ""), "notMatch") ) {
				attr.put("error_flag", "" + freq);
			}
			UmengNative.event( TextUtils.isEmpty(cachedBc)?"sdk_b_ch":"sdk_b_ch1", attr);
		}
		// Any stored channel other than "notMatch" triggers the native refresh, even when this
		// call passed an empty channel; after checkBuyChannel stores "notMatch", no refresh
		// happens.
		String bString = KeyValueStore.getString5("buy_channel_key", "");
		boolean btNotEmpty;
		if( !TextUtils.isEmpty(bString)
				&& !TextUtils.equals(bString, "notMatch") ) {
			btNotEmpty = true;
		}else{
			btNotEmpty = false;
		}
		if (btNotEmpty) {
			CoreNative.forceUpdateMMData();
			ADNative.forceUpdateADCfg();
		}
		// Null entries are skipped and the method returns once the iterator is exhausted; each
		// listener gets the stored values, with buyChannelB used only when a key is unset.
		Iterator<BuyChannelListener> iter = buyChannelListeners.iterator();
		while (true) {
			BuyChannelListener buyChannelListener;
			do {
				if (!iter.hasNext()) {
					return;
				}
				buyChannelListener = iter.next();
			} while (buyChannelListener == null);
			buyChannelListener.onBuyChannelChanged(KeyValueStore.getString5("buy_channel_key", buyChannelB), KeyValueStore.getString5("buy_channel_key_2", buyChannelB));
		}
	}

	/**
	 * Returns null when neither activity is set.
	 */
	public Activity getActivity() {
		if ( foregroundActivity != null) {
			return foregroundActivity;
		}
		return gameActivity;
	}

	/**
	 * Keeps the application and loads ConfigVigame.xml (or its remapped,
	 * encoded asset) into the splash config once.
	 * @param application
	 */
	public void init(Application application) {
		// Stored before anything else because getContext and readPref use it.
		this.application = application;
		Utils.setContext(application);
		SplashViewFactory config = SplashViewFactory.getInstance();
		// The flag is set before parsing, so a failed load is not retried by a later init; the
		// catch below swallows any failure and keeps whichever fields were already set.
		if (!config.configLoaded) {
			config.configLoaded = true;
			try {
				String path = AssetRemapTable.getInstance().remap("ConfigVigame.xml");
				InputStream stream;
				// Any other non-empty remapped name is read as text, joined without newlines and
				// decoded; otherwise the plain ConfigVigame.xml asset is parsed.
				if (!TextUtils.isEmpty(path) && !path.equals("ConfigVigame.xml")) {
					InputStreamReader assetReader = new InputStreamReader(application.getAssets().open(path));
					BufferedReader reader = new BufferedReader(assetReader);
					StringBuffer buffer = new StringBuffer();
					while (true) {
						String line = reader.readLine();
						if (line == null) {
							break;
						}
						buffer.append(line);
					}
					reader.close();
					// the remapped config is encoded twice
					String data = new String(Base64Codec.decode(new String(Base64Codec.decode(buffer.toString()))));
					Log.i("ConfigVigame", "config data->" + data);
					stream = new ByteArrayInputStream(data.getBytes("UTF-8"));
				} else {
					stream = application.getAssets().open("ConfigVigame.xml");
				}
				Element root;
				try {
					root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
							.getDocumentElement();
				} finally {
					// The stream is closed even when parsing throws.
					stream.close();
				}
				if (root != null) {
					NodeList childNodes = root.getChildNodes();
					if (childNodes != null) {
						for (int i = 0; i < childNodes.getLength(); i++) {
							// Only element children are kept, keyed by tag name with their text
							// content; a repeated tag overwrites the earlier one.
							if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
								config.extras.put(childNodes.item(i).getNodeName(), childNodes.item(i).getTextContent());
							}
						}
					}
					// Only "landscape", in any case, gives 0; any other value or a missing key
					// gives 1.
					config.orientation = !config.getStringOr("ScreenOrientation", "").equalsIgnoreCase("landscape") ? 1 : 0;
					config.debugMode = config.getBoolean(config.getStringOr("Debug", ""), config.debugMode);
					config.gameOpenActivity = config.getStringOr("GameOpenActivity", "");
					config.splashImagePath = config.getStringOr("SplashFile", "");
					config.getStringOr("Company", "");
					config.isSdk = config.getBoolean(config.getStringOr("IsSDK", ""), config.isSdk);
					config.withSplashAd = config.getBoolean(config.getStringOr("WithSplashAD", ""), config.withSplashAd);
					config.noSplash = config.getBoolean(config.getStringOr("NoSplash", ""), config.noSplash);
					config.blackFirst = config.getBoolean(config.getStringOr("BlackFirst", ""), config.blackFirst);
					config.fixSpecialScreen = config.getBoolean(config.getStringOr("FixSpecialScreen", ""), config.fixSpecialScreen);
					config.showCopyright = config.getBoolean(config.getStringOr("Copyright", ""), config.showCopyright);
					config.autoFullScreen = config.getBoolean(config.getStringOr("AutoFullScreen", ""), config.autoFullScreen);
					config.getInt(config.getStringOr("SplashTime", ""), 3000);
					config.appDelayTime = config.getInt(config.getStringOr("APPDelayTime", ""), SplashViewFactory.getInstance().appDelayTime);
					config.getInt(config.getStringOr("DelaySplashAD", ""), 0);
					config.companyIndex = config.getInt(config.getStringOr("CompanyIndex", ""), 0);
					config.getInt(config.getStringOr("AutoProtocol", ""), -1);
					config.getBoolean(config.getStringOr("IgnorePermissionActivity", ""), false);
					config.showHealthTip = config.getBoolean(config.getStringOr("HealthEnable", ""), config.showHealthTip);
					config.healthMsgEnable = config.getBoolean(config.getStringOr("HealthMsgEnable", ""), config.healthMsgEnable);
					config.copyrightPerson = config.getStringOr("CopyrightPerson", "");
					config.copyrightNumber = config.getStringOr("CopyrightNum", "");
					config.approvalNumber = config.getStringOr("PublicationNum", "");
					config.copyrightCompany = config.getStringOr("PublicationPerson", "");
					config.copyrightDetail = config.getStringOr("RegisteredNum", "");
					String healthColor = config.getStringOr("HealthColor", "");
					// The value is parsed as hex and narrowed to int, so "FF000000" gives
					// -16777216, the same as the default; a non-hex value throws and skips every
					// field after this one.
					config.tipTextColor = !TextUtils.isEmpty(healthColor) ? (int) Long.parseLong(healthColor, 16) : -16777216;
					config.bottomMargin = config.getInt(config.getStringOr("HealthBottom", ""), -1);
					config.isBc = config.getBoolean(config.getStringOr("IsBC", ""), config.isBc);
					config.adTest = config.getBoolean(config.getStringOr("ADTest", ""), config.adTest);
					config.hideUpdateWin = config.getBoolean(config.getStringOr("HideUpdateWin", ""), config.hideUpdateWin);
					config.policyUrl = config.getStringOr("PolicyUrl", "");
					config.agreementUrl = config.getStringOr("AgreementUrl", "");
					AgreementConfig.getInstance().ageFlag = config.getInt(config.getStringOr("AgeLimit", ""), 0);
					AgreementConfig.getInstance().ageDes = config.getStringOr("AgeDes", "");
					if (config.getStringOr("Permissions", null) != null) {
						String permissions = config.getStringOr("Permissions", "");
						if (!TextUtils.isEmpty(permissions)) {
							permissions.split(",");
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Starts the native net MMC once and schedules the MMC change timeout
	 * when a buy channel is already known.
	 */
	public final void initNetwork() {
		// The guard makes later calls do nothing, so the native MMC starts once.
		if (!networkInited){
			networkInited = true;
			CoreNative.nativeInitNetMMC();
			// When a buy channel is already known, the same 4000 ms NotifyResultTask is scheduled
			// as in setBuyChannel.
			if( !TextUtils.isEmpty( Utils.getBuyChannel() ) ){
				Log.i("core-manager", "timeoutMMCChange ");
				NotifyResultTask timeout = new NotifyResultTask(this);
				MainHandlerHolder.mainHandler.postDelayed(timeout, 4000L);
			}
		}
	}

	public void deactivateNative() {
		// Nothing happens when no splash was shown.
		if( hasSplash){
			CoreNative.nativeSetActive(0);
			Log.i("core-manager", "nativeSetActive :0");
		}
	}

	/**
	 * Reparses VigamePrefs.xml in the files directory on each call and returns the text of the
	 * first element named key anywhere under the root. A missing file, a parse error or an absent
	 * key gives null. The path is built outside the try, so application must already be set by
	 * init.
	 */
	public final String readPref(String key) {
		String path = MessageBuilder.appendTwoReturn(new StringBuilder()
				.append(application.getFilesDir().getAbsolutePath()),
				File.separator,  "VigamePrefs.xml");
		File file = new File(path);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(in);
			Element element = document.getDocumentElement();
			Element eleKey = (Element) element.getElementsByTagName(key).item(0);
			if (eleKey != null) {
				return eleKey.getTextContent();
			}
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	public Context getContext() {
		// Falls back to the application when the foreground activity is null, destroyed or
		// finishing; before init this may be null.
		return (foregroundActivity == null || foregroundActivity.isDestroyed() || foregroundActivity.isFinishing()) ? application : foregroundActivity;
	}

	/**
	 * Opens a web dialog on the current activity.
	 * @param title
	 * @param url
	 */

	public void showDialog(String title, String url) {
		// Nothing is shown when there is no activity.
		if( getActivity() != null){
			WebDialogOpener.shared().openWebView(getActivity(), url, title, "");
		}
	}

	/**
	 * Null entries are skipped, and a listener that throws does not stop the rest. After everyone
	 * is told, a result of 1 empties the list so those listeners hear nothing later; any other
	 * code keeps them registered.
	 */
	public final void notifyResult(int result) {
		Iterator<ResultListener> listeners = resultListeners.iterator();

		while (true) {
			ResultListener listener;
			do {
				if (!listeners.hasNext()) {
					if (result == 1) {
						resultListeners.clear();
					}

					return;
				}

				listener = listeners.next();
			} while (listener == null);

			try {
				listener.onResult(result);
			} catch (Throwable throwable) {
			}
		}
	}

	public void checkBuyChannel(int freq) {
		// Both channels are recorded as "notMatch" only when no normal buy ID exists, which
		// reports freq as error_flag and skips the native refresh.
		if( TextUtils.isEmpty(Utils.getNormalBuyID())){
			setBuyChannel("notMatch", "notMatch", freq);
		}
	}

	public void addBuyChannelListener(BuyChannelListener listener) {
		// Null listeners are ignored; a stored channel, including "notMatch", is delivered at once
		// so late registrants still get the current value.
		if( listener != null){
			buyChannelListeners.add(listener);
			if( !TextUtils.isEmpty(KeyValueStore.getString5("buy_channel_key", "") ) ){
				listener.onBuyChannelChanged( KeyValueStore.getString5("buy_channel_key", ""), KeyValueStore.getString5("buy_channel_key_2", ""));
			}
		}
	}

}
