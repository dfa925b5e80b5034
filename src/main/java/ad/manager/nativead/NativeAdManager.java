/*
 * Opens and closes native and platform ads by id and keeps the shared state for it: registered
 * `ADParam`s (`adParams`), preloaded `NativeData` (`nativeDataArray`), views on screen
 * (`activeViews`, `yuansViews`, `splashAd`) and container layers for each activity
 * (`layoutCache`). `openAD` finds the registered param for the request id and merges the request
 * into it. It then picks a renderer from type, open type and substyle: a built-in native view, or
 * the platform adapter from `getAdapter`. Native data for the id is removed once used. Views reach
 * the screen through an `AdViewHost`, which by default calls `addAdView` to put them into
 * `FrameLayout` layers that `getLayerLayout` creates lazily for each activity. `closeAD2` undoes
 * an open through the same maps or the adapter.
 */
package ad.manager.nativead;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.R;
import com.qq.e.base.IInApp;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.NativeFullScreenView;
import com.vimedia.ad.nat.NativeMsgView;
import com.vimedia.ad.nat.NativeMsgWithMainPicture;
import com.vimedia.ad.nat.NativeYuansView;
import com.vimedia.core.kinetic.jni.ADNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.update.util.UpdateUtil;
import app.core.manager.CoreManager;
import app.ad.popup.SplashViewFactory;
import sdk.base.handler.DensityUtil;
import app.bitmap.DeviceUtils;
import app.bitmap.MainHandlerHolder;
import app.bitmap.Dimensions;
import app.picture.PictureLoaderFacade;
import app.singleton.BaseSingleton;
import ad.view.newyear.CloseListener;
import ad.view.newyear.CloseListenerAlt;
import ad.view.newyear.FullScreenImageCallback;
import ad.view.newyear.CloseRemover;
import ad.view.newyear.MixNativeBannerView;
import ad.view.newyear.AdCloseRemover;
import ad.view.newyear.NativeAdView;
import ad.view.newyear.NativeFullScreenClickListener;
import ad.view.newyear.NativeIconView;
import ad.view.newyear.NativeMsgData;
import ad.view.newyear.NativePlaqueView2;
import app.ad.nativead.view.RewardFragment;
import ad.view.newyear.NativeMsgCloseRemover;
import ad.view.newyear.NativeMsgDialogView;
import ad.view.newyear.NewYearBannerView;
import ad.view.newyear.NewYearPlaqueView;
import ad.view.newyear.NativeMsgDismissRemover;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdManager extends BaseSingleton {
    public static final List<String> tagList = new ArrayList<>();
    /**
     * Outer key is the activity's `hashCode` as a string; inner map goes from position name to its
     * layer. Several names point at one shared layer: icon/miniVideo, banner/natBanner, msg/yuans
     * and splash/natSplash.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> layoutCache = new ConcurrentHashMap<>();
    /**
     * Used as the context for dp conversions, resources and the model view. It is never assigned
     * in this class.
     */
    public Application application = null;
    /**
     * Searched in list order by `getAdapter`, so the first adapter whose name matches wins.
     */
    public List<BaseAdapter> adapters = new ArrayList<>();
    /**
     * Registry that `openAD`, `closeAD2` and `getAdParamFromMap` resolve request ids against. An
     * id missing here makes those calls do nothing or return false. Closed and load-failed entries
     * are pruned by `releaseClosedAds` once more than 30 are held.
     */
    public ConcurrentHashMap<Integer, ADParam> adParams = new ConcurrentHashMap<>();
    /**
     * Preloaded ad content by param id. `openAD` removes the entry once it has tried to show it,
     * so a second open of the same id finds no data.
     */
    public SparseArray<NativeData> nativeDataArray = new SparseArray<>();
    /**
     * Built-in msg banner, plaque and icon views by param id. Close listeners and `closeAD2` take
     * entries out again.
     */
    public SparseArray<NativeAdView> activeViews = new SparseArray<>();
    /**
     * Stays -1 until the first layer set is built for an activity. It is then overwritten for each
     * new activity with half the long screen side or `MATCH_PARENT`.
     */
    public int bannerWidth = -1;
    /**
     * Keyed by the request param passed to `openAD`, not the registered one, and searched by
     * position name in `takeYuansView`.
     */
    public Map<ADParam, NativeAdView> yuansViews = new HashMap<>();
    public boolean ready = true;
    /**
     * Written at once by `showBanner`/`hideBanner`, before their main-thread work runs.
     */
    public int bannerState = 1; // 1: banner 显示, 0: banner 隐藏

    public NativeAdManager() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Holds at most one splash view: a new splash open destroys the old one first, and the view's
     * close listener clears this field.
     */
    public RewardFragment splashAd;

    public static NativeAdManager getManager() {
        // A single shared instance, looked up by class through `BaseSingleton`.
        return (NativeAdManager) getInstance(NativeAdManager.class);
    }

    public Activity currentActivity() {
        // The core manager's activity is preferred; the ad manager's activity is only the
        // fallback. The result can still be null, which `getLayerLayout` checks for.
        Activity activity = CoreManager.instance().getActivity();
        if (activity == null) {
            activity = ADManager.getInstance().getActivity();
        }
        return activity;
    }

    public final ADParam getAdParamFromMap(HashMap<String, String> bundle, boolean updateParam) {
        // Returns null for a null bundle or a bundle without an "id" entry.
        if (bundle == null) {
            return null;
        }
        String id = bundle.get("id");
        if (id == null) {
            return null;
        }
        // A non-numeric id makes `Integer.parseInt` throw `NumberFormatException` here.
        ADParam adParam = adParams.get(Integer.parseInt(id));
        if (updateParam && adParam != null) {
            // The bundle is handed to the param only when there are more than 5 entries. For
            // example, a bundle of just id, width, height, x and y (5 entries) leaves the param as
            // it was.
            if (bundle.size() > 5) {
                adParam.a(bundle);
            }
        }
        return adParam;
    }

    public HashMap<String, String> parseJsonMap(String jsonString) {
        // Flattens only the top level of a JSON object into strings. Non-string values are coerced
        // to text, so a nested object is stored as its JSON text.
        HashMap<String, String> map = new HashMap<>();
        try {
            // Null or empty input gives an empty map.
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray jsonArray = jsonObject.names();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    map.put(jsonArray.getString(i), jsonObject.getString(jsonArray.getString(i)));
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the error is only printed, and whatever was put before the failure
            // is returned.
            e.printStackTrace();
        }
        return map;
    }

    //关闭广告
    public void closeAD2(ADParam adParam2) {
        Log.i("ad-manager", "closeAD   adParam = " + adParam2);

        // Only the registered param is used to find the platform and type. The caller's param is
        // merged into it first, so later fields come from the close request.
        ADParam newAdParam = getAdParamById(adParam2.getId());
        if (newAdParam == null) {
            return;
        }
        newAdParam.a(adParam2);
        String platform = newAdParam.getPlatformName();
        BaseAdapter adapter = getAdapter(platform);
        // Any view the view manager holds for this position is closed before type-specific
        // teardown, for every type.
        ad.view.newyear.NativeAdManager.getInstance().closeByPosition(adParam2.getPositionName());
        Log.i("ad-manager", "closeAD   platform : " + platform + "  positionName = " + adParam2.getPositionName()
                + " type = " + adParam2.getType() + " openType = " + adParam2.getOpenType());
        // For msg-type ads with a view in `activeViews`, destroying that view ends the call early.
        // The `activeViews` entry is not removed on this path.
        if (newAdParam.getType().equalsIgnoreCase("msg")) {
            if (newAdParam.getType().equalsIgnoreCase("msg")) {
                if (activeViews.get(newAdParam.getId()) != null) {
                    activeViews.get(newAdParam.getId()).destroy();
                    return;
                }
            }
        }

        if (adapter != null) {
            if (TextUtils.equals(newAdParam.getType(), "msg")) {
                if (TextUtils.equals(newAdParam.getOpenType(), "plaque")){
                    if (activeViews.get(newAdParam.getId()) != null){
                        activeViews.get(newAdParam.getId()).destroy();
                    }
                } else if (TextUtils.equals(newAdParam.getOpenType(), "icon")){
                    if (activeViews.get(newAdParam.getId()) != null){
                        activeViews.get(newAdParam.getId()).destroy();
                    }
                }
            } else if (TextUtils.equals(newAdParam.getType(), "yuans")) {
                // Yuans views are found by the request's position name, because `yuansViews` is
                // keyed by request params, not by id.
                closeYuansView(adParam2.getPositionName());
            } else {
                // Every other type is closed by the platform adapter itself.
                adapter.closeAD(newAdParam);

            }
        } else {
            Log.i("ad-manager", "closeAD  not find this platform : " + platform);
        }
        // Removed by the request id whatever branch ran above, except the early msg return.
        activeViews.remove(adParam2.getId());
    }

    public boolean openAD(final ADParam adParam2, AdViewHost adViewHost) {
        // Returns false only when: the id is unregistered, yuans or msg data is missing, or no
        // adapter exists for the platform. Paths that call `openFail` on the param still fall
        // through to return true.
        final ADParam nativeAdParam = getAdParamById(adParam2.getId());
        if (nativeAdParam == null) {
            return false;
        }
        HashMap<String, String> params2 = nativeAdParam.getParams();

        // Params are logged for every open type except banner.
        if (!adParam2.getOpenType().equals("banner")) {
            UpdateUtil.logParams(params2);
        }

        nativeAdParam.a(adParam2);
        String platform = nativeAdParam.getPlatformName();
        // Pruning starts at 31 registered params. For example, with 31 entries, every entry in
        // closed or load-failed state is destroyed before this open continues.
        if (adParams.size() > 30) {
            releaseClosedAds();
        }
        Log.i("ad-manager", "SDKManager openAD  param = " + nativeAdParam);

        if ((nativeAdParam.getOpenType().equals("plaque")) || nativeAdParam.getOpenType().equals("video")) {
            // Plaque and video opens post an `OpenCheckRunnable` for this manager to the main
            // handler, to run 2000 ms later.
            MainHandlerHolder.mainHandler.postDelayed(new OpenCheckRunnable(this), 2000L);
        }

        if (nativeAdParam.getType().equalsIgnoreCase("yuans")) {
            // Yuans ads render from preloaded data. The cast below fails if the stored data is not
            // a `NativeMsgData`.
            NativeData nativeData = getNativeData(nativeAdParam);
            if (nativeData == null) {
                Log.e("SDKManager", "--原生广告打开失败--");
                return false;
            }

            Activity context = currentActivity();
            final NativeMsgData nativeMsgData = (NativeMsgData) nativeData;
            final NativeYuansView yuansView = new NativeYuansView(context, nativeMsgData);
            // Closing the view only drops it from `yuansViews` by position name. Destroying it is
            // left to the view.
            yuansView.setOnCloseListener(new NativeAdView.OnCloseListener() {
                @Override
                public void onClose() {
                    takeYuansView(adParam2.getPositionName());
                }
            });
            // subStyle "-1" is written on the request param, not on the registered one.
            adParam2.setValue("subStyle", "-1");
            adParam2.onSelfShow();
            nativeAdParam.setStatusOpening();

            // With no host supplied, views go into the manager's layers. `onADShow` fires when the
            // view is added for icon or minivideo types or the icon open type.
            if (adViewHost == null) {
                adViewHost = new AdViewHost() {
                    @Override
                    public void addADView(View view, String positionName) {
                        if (nativeAdParam != null && (nativeAdParam.getType().equals("icon") || nativeAdParam.getType().equals("minivideo") || nativeAdParam.getOpenType().equals("icon"))) {
                            nativeAdParam.onADShow();
                        }
                        getManager().addAdView(view, positionName);
                    }

                    @Override
                    public Activity getActivity() {
                        return currentActivity();
                    }
                };
            }
            yuansView.showData(nativeMsgData, adViewHost);
            // Recorded under the request param so `closeYuansView` can find it by position name
            // later.
            yuansViews.put(adParam2, yuansView);
            nativeDataArray.remove(nativeAdParam.getId());
            return true;
        } else if (nativeAdParam.getOpenType().equalsIgnoreCase("msg")) {
            //开始打开原生消息广告
            String positionName = nativeAdParam.getPositionName();
            NativeData nativeData = getNativeData(nativeAdParam);
            // If this position is already showing and new data is ready, the old view and the ad
            // manager's position are closed first, so the new view replaces them.
            if (ADNative.isAdOpen(positionName) && nativeData != null) {
                ad.view.newyear.NativeAdManager.getInstance().closeByPosition(positionName);
                ADManager.getInstance().closeAD(positionName);
            }

            if (nativeData == null) {
                Log.e("SDKManager", "--原生广告打开失败--");
                return false;
            }
            ad.view.newyear.NativeAdManager viewManager = ad.view.newyear.NativeAdManager.getInstance();
            // Geometry comes from the request params as integers. A missing or non-numeric value
            // throws `NumberFormatException`.
            int width = Integer.parseInt(adParam2.getValue("width"));
            int height = Integer.parseInt(adParam2.getValue("height"));
            int x = Integer.parseInt(adParam2.getValue("x"));
            int y = Integer.parseInt(adParam2.getValue("y"));
            // A height of 0 is derived from the width at 16:9. For example, width 640 gives height
            // 640*9/16 = 360.
            if (height == 0) {
                height = width * 9 / 16;
            }
            ADParam msgParam = nativeData.mADParam;
            msgParam.getParams();
            String renderType = nativeData.renderType;
            if (renderType.equals("model")) {
                Log.i("AdNativeRend", "openNativeMsgWithModel:width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
                if (nativeData.renderType.equals("model")) {
                    // Any view already shown for this param is removed before a new one is made,
                    // so repeated opens do not stack views.
                    if (viewManager.adViewMap.get(nativeData.mADParam) != null) {
                        DensityUtil.removeView(viewManager.adViewMap.get(nativeData.mADParam));
                    }
                    Application app = getManager().application;
                    Dimensions screenSize = DeviceUtils.getScreenSize(getManager().currentActivity());
                    int screenHeight = screenSize.height;
                    // The test uses width, not height, against the space below y. If it overflows,
                    // the view becomes a centred square filling that space. For example, screen
                    // 1080x1920, y 1500, width 600: 2100 > 1920, so width = height = 420 and x =
                    // (1080-420)/2 = 330.
                    if (y + width > screenHeight) {
                        width = screenHeight - y;
                        x = (screenSize.width - width) / 2;
                        height = width;
                    }
                    // Built with the application context rather than the activity, then added to
                    // the activity's msg layer.
                    NativeYuansView modelView = new NativeYuansView(app);
                    modelView.setOnCloseListener(new AdCloseRemover(viewManager, nativeData));
                    modelView.showData((NativeMsgData) nativeData, null);
                    Log.i("AdNativeRend", "openNativeMsgWithModel2:width=" + width + ",height=" + height + ",x=" + x
                            + ",y=" + y + ",windowWith=" + screenSize.width + ",windowHeight=" + screenSize.height);
                    ArrayList<View> list = new ArrayList<>();
                    list.add(modelView);
                    // Interaction binding uses the view's own layout params, so they must be set
                    // by `showData` before this call.
                    nativeData.bindInteractionViews(modelView, list, modelView.getLayoutParams());
                    getManager().getLayerLayout("msg").addView(modelView, modelView.getLayoutParams());
                    viewManager.adViewMap.put(nativeData.mADParam, modelView);
                    nativeData.mADParam.openSuccess();
                } else {
                    Log.i("AdNativeRend", "openNativeMsgWithModel openFail " + nativeData.mADParam.getParams().toString());
                    nativeData.mADParam.openFail("", "openNativeMsgWithModel open fail");
                }
            } else {
                // Substyle picks the layout: 1 full screen, 2 main picture, 3 message view with
                // style 1, 4 to 6 dialog, anything else message view with style 0.
                switch (msgParam.getSubstyle()) {
                    case 1: {
                        Log.i("AdNativeRend", "openMsgWithBottomButton:width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
                        if (viewManager.adViewMap.get(nativeData.mADParam) != null) {
                            DensityUtil.removeView(viewManager.adViewMap.get(nativeData.mADParam));
                        }
                        // An ad fails only when it has no big bitmap, no image list entries, no
                        // media view and no icon URL. The break still leads to a return value of
                        // true.
                        if (nativeData.bigBitmap == null) {
                            List<String> imageList = nativeData.mImageList;
                            if ((imageList == null || imageList.size() <= 0) && nativeData.getMediaView() == null
                                    && TextUtils.isEmpty(nativeData.mIconUrl)) {
                                nativeData.mADParam.openFail("", "Bitmap is null");
                                break;
                            }
                        }
                        Activity activity = getManager().currentActivity();
                        NativeFullScreenView fullScreenView = new NativeFullScreenView(activity);
                        Bitmap bigBitmap = nativeData.bigBitmap;
                        // The chained assignment stores the data and its param on the view in one
                        // step.
                        fullScreenView.shownParam = (fullScreenView.shownData = (NativeMsgData) nativeData).mADParam;
                        // With an icon URL the icon is loaded asynchronously through
                        // `FullScreenImageCallback`. Otherwise the big bitmap is scaled to the
                        // icon's layout size and used as the icon.
                        if (nativeData.mIconUrl != null) {
                            PictureLoaderFacade.getShared().loadBitmap(fullScreenView.getContext(), nativeData.mIconUrl,
                                    new FullScreenImageCallback(fullScreenView, bigBitmap));
                        } else {
                            ImageView iconImage = fullScreenView.icon;
                            iconImage.setImageBitmap(fullScreenView.scaleBitmap(bigBitmap, iconImage.getLayoutParams().width,
                                    fullScreenView.icon.getLayoutParams().height,
                                    DensityUtil.dp2px(getManager().application, 10.0F),
                                    DensityUtil.dp2px(getManager().application, 1.0F)));
                        }
                        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) fullScreenView.image.getLayoutParams();
                        int screenWidth = DeviceUtils.getScreenSize(getManager().application).width;
                        // Main image is 90% of screen width at 16:9. For example, screen width
                        // 1080 gives 972 wide and 972*9/16 = 546 high.
                        imageParams.height = (imageParams.width = screenWidth * 9 / 10) * 9 / 16;
                        fullScreenView.image.setLayoutParams(imageParams);
                        fullScreenView.image.setImageBitmap(fullScreenView.scaleBitmap(bigBitmap, imageParams.width,
                                imageParams.height, DensityUtil.dp2px(getManager().application, 5.0F),
                                DensityUtil.dp2px(getManager().application, 1.0F)));
                        try {
                            View adView = nativeData.getMediaView();
                            if (adView != null) {
                                // A view can have only one parent, so the media view is detached
                                // from any earlier container before being added to the image
                                // frame.
                                if (adView.getParent() != null) {
                                    ((ViewGroup) adView.getParent()).removeView(adView);
                                }
                                int adWidth = imageParams.width;
                                int adHeight = imageParams.height;
                                FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                                nativeData.getMediaView()
                                        .setBackgroundColor(getManager().application.getResources()
                                        .getColor(R.color.plaque_background));
                                fullScreenView.imageFrame.addView(adView, adViewParams);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        fullScreenView.logo.setImageBitmap(nativeData.mLogoBitmap);
                        fullScreenView.title.setText(nativeData.getTitle() != null ? nativeData.getTitle() : "");
                        fullScreenView.desc.setText(nativeData.getDesc() != null ? nativeData.getDesc() : "");
                        String adSource = nativeData.mAdSource;
                        if (adSource != null) {
                            fullScreenView.source.setText(adSource);
                        } else {
                            fullScreenView.source.setVisibility(View.GONE);
                        }
                        // A fixed default label replaces an empty button text.
                        fullScreenView.button.setText(TextUtils.isEmpty(nativeData.getButtonText()) ? "立即下载"
                                : nativeData.getButtonText());
                        ViewGroup.LayoutParams buttonParams = fullScreenView.button.getLayoutParams();
                        // Button width is 80% of screen width. For example, 1080 gives 864.
                        buttonParams.width = screenWidth * 8 / 10;
                        fullScreenView.button.setLayoutParams(buttonParams);
                        fullScreenView.closeButton.setOnClickListener(new NativeFullScreenClickListener(fullScreenView));
                        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        ArrayList<View> list = new ArrayList<>();
                        list.add(fullScreenView);
                        // Full-screen layout params fill the msg layer. They are added before the
                        // id and close listener are set.
                        getManager().getLayerLayout("msg").addView(fullScreenView, fullParams);
                        fullScreenView.setId(R.id.dn_id_msg_FullScreen);
                        nativeData.bindInteractionViews(fullScreenView, list, fullParams);
                        fullScreenView.setOnCloseListener(new CloseListenerAlt(viewManager, nativeData));
                        viewManager.adViewMap.put(nativeData.mADParam, fullScreenView);
                        break;
                    }
                    case 2: {
                        Log.i("AdNativeRend", "openNativeMsgWithMainPicture:width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
                        if (nativeData.bigBitmap == null) {
                            List<String> imageList = nativeData.mImageList;
                            if ((imageList == null || imageList.size() <= 0) && nativeData.getMediaView() == null
                                    && !nativeData.renderType.equals("model") && TextUtils.isEmpty(nativeData.mIconUrl)) {
                                Log.i("AdNativeRend", "openNativeMsgWithMainPicture openFail " + nativeData.mADParam.getParams().toString());
                                nativeData.mADParam.openFail("", "Not bitmap");
                                break;
                            }
                        }
                        if (viewManager.adViewMap.get(nativeData.mADParam) != null) {
                            DensityUtil.removeView(viewManager.adViewMap.get(nativeData.mADParam));
                        }
                        Dimensions screenSize = DeviceUtils.getScreenSize(getManager().currentActivity());
                        int screenHeight = screenSize.height;
                        // If the width runs past the bottom, it is recomputed as the space below y
                        // times 16/9 and centred; height is kept. For example, screen 1080x1920, y
                        // 1600, width 800: 2400 > 1920, so width = (int)(320*1.7777778) = 568 and
                        // x = 256.
                        if (y <= screenHeight && y + width > screenHeight) {
                            width = (int) ((screenHeight - y) * 1.7777778F);
                            x = (screenSize.width - width) / 2;
                        } else if (y > screenHeight) {
                            // A y below the screen bottom fails with code "-19" before any view is
                            // built.
                            nativeData.mADParam.openFail("-19", "y值大于屏幕高", "", "");
                            break;
                        }
                        Log.i("AdNativeRend", "openMsgWithBottomButton2:width=" + width + ",height=" + height + ",x=" + x
                                + ",y=" + y + ",windowWith=" + screenSize.width + ",windowHeight=" + screenSize.height);
                        // The adjusted geometry is written back into the data's own param, which
                        // is the one passed to `showData`.
                        HashMap<String, String> msgParams = nativeData.mADParam.getParams();
                        msgParams.put("width", String.valueOf(width));
                        msgParams.put("height", String.valueOf(height));
                        msgParams.put("x", String.valueOf(x));
                        msgParams.put("y", String.valueOf(y));
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        bitmaps.add(nativeData.bigBitmap);
                        Activity activity = getManager().currentActivity();
                        NativeMsgWithMainPicture picture = new NativeMsgWithMainPicture(activity);
                        picture.showData(nativeData, nativeData.mADParam, bitmaps);
                        picture.setOnCloseListener(new CloseRemover(viewManager, nativeData));
                        ArrayList<View> views = new ArrayList<>();
                        views.add(picture);
                        picture.setId(R.id.dn_id_msg_MainPicture);
                        nativeData.bindInteractionViews(picture, views, picture.getLayoutParams());
                        // If `showData` gave the view a parent wrapper, that wrapper is added to
                        // the layer instead of the view.
                        if (picture.getParent() != null) {
                            getManager().getLayerLayout("msg").addView((View) picture.getParent());
                        } else {
                            getManager().getLayerLayout("msg").addView(picture, picture.getLayoutParams());
                        }
                        nativeData.mADParam.openSuccess();
                        viewManager.adViewMap.put(nativeData.mADParam, picture);
                        Log.i("AdNativeRend", "openNativeMsgWithMainPicture success  id is " + nativeData.mADParam.getId());
                        break;
                    }
                    case 3: {
                        Log.i("AdNativeRend", "openMsgWithBottomButton:width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
                        if (viewManager.adViewMap.get(nativeData.mADParam) != null) {
                            DensityUtil.removeView(viewManager.adViewMap.get(nativeData.mADParam));
                        }
                        if (nativeData.bigBitmap == null) {
                            List<String> imageList = nativeData.mImageList;
                            if ((imageList == null || imageList.size() <= 0) && nativeData.getMediaView() == null
                                    && TextUtils.isEmpty(nativeData.mIconUrl)) {
                                nativeData.mADParam.openFail("", "Bitmap is null");
                                break;
                            }
                        }
                        Activity activity = getManager().currentActivity();
                        // Same flow as the default case, but with style 1, which is also written
                        // as "defStyleAttr" below.
                        NativeMsgView msgView = new NativeMsgView(activity, null, 1, null);
                        Dimensions screenSize = DeviceUtils.getScreenSize(getManager().currentActivity());
                        int screenHeight = screenSize.height;
                        if (y <= screenHeight && y + width > screenHeight) {
                            // The width is recomputed from the space below y at 4:3. For example,
                            // 300 px of space gives (int)(300*1.3333334) = 400.
                            width = (int) ((screenHeight - y) * 1.3333334F);
                            x = (screenSize.width - width) / 2;
                        } else if (y > screenHeight) {
                            nativeData.mADParam.openFail("-19", "y值大于屏幕高", "", "");
                            break;
                        }
                        Log.i("AdNativeRend", "openMsgWithBottomButton2:width=" + width + ",height=" + height + ",x=" + x
                                + ",y=" + y + ",windowWith=" + screenSize.width + ",windowHeight=" + screenSize.height);
                        HashMap<String, String> msgParams = nativeData.mADParam.getParams();
                        msgParams.put("width", String.valueOf(width));
                        msgParams.put("height", String.valueOf(height));
                        msgParams.put("x", String.valueOf(x));
                        msgParams.put("y", String.valueOf(y));
                        msgParams.put("defStyleAttr", String.valueOf(1));
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        bitmaps.add(nativeData.bigBitmap);
                        msgView.showData(nativeData, nativeData.mADParam, bitmaps);
                        msgView.setOnCloseListener(new NativeMsgDismissRemover(viewManager, nativeData));
                        ArrayList<View> views = new ArrayList<>();
                        views.add(msgView);
                        msgView.setId(R.id.dn_id_msg_RightBottom);
                        nativeData.bindInteractionViews(msgView, views, msgView.getLayoutParams());
                        if (msgView.getParent() != null) {
                            getManager().getLayerLayout("msg").addView((View) msgView.getParent());
                        } else {
                            getManager().getLayerLayout("msg").addView(msgView, msgView.getLayoutParams());
                        }
                        nativeData.mADParam.openSuccess();
                        viewManager.adViewMap.put(nativeData.mADParam, msgView);
                        break;
                    }
                    case 4:
                    case 5:
                    case 6: {
                        Log.i("AdNativeRend", "openNewMsg:width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
                        if (nativeData.bigBitmap == null) {
                            List<String> imageList = nativeData.mImageList;
                            if ((imageList == null || imageList.size() <= 0) && nativeData.getMediaView() == null
                                    && !nativeData.renderType.equals("model") && TextUtils.isEmpty(nativeData.mIconUrl)) {
                                Log.i("AdNativeRend", "openNewMsg openFail " + nativeData.mADParam.getParams().toString());
                                nativeData.mADParam.openFail("", "Not bitmap");
                                break;
                            }
                        }
                        if (viewManager.adViewMap.get(nativeData.mADParam) != null) {
                            DensityUtil.removeView(viewManager.adViewMap.get(nativeData.mADParam));
                        }
                        Dimensions screenSize = DeviceUtils.getScreenSize(getManager().currentActivity());
                        int screenHeight = screenSize.height;
                        // The width is clamped to the space left below y and then centred. For
                        // example, screen 1080x1920, y 1700, width 400 gives width 220 and x 430.
                        if (y <= screenHeight && y + width > screenHeight) {
                            width = screenHeight - y;
                            x = (screenSize.width - width) / 2;
                        } else if (y > screenHeight) {
                            nativeData.mADParam.openFail("-19", "y值大于屏幕高", "", "");
                            break;
                        }
                        Log.i("AdNativeRend", "openMsgWithBottomButton2:width=" + width + ",height=" + height + ",x=" + x
                                + ",y=" + y + ",windowWith=" + screenSize.width + ",windowHeight=" + screenSize.height);
                        HashMap<String, String> msgParams = nativeData.mADParam.getParams();
                        msgParams.put("width", String.valueOf(width));
                        msgParams.put("height", String.valueOf(height));
                        msgParams.put("x", String.valueOf(x));
                        msgParams.put("y", String.valueOf(y));
                        // Uses the core manager's activity without the fallback of
                        // `currentActivity`.
                        Activity activity = CoreManager.instance().getActivity();
                        NativeMsgDialogView newMsgView = new NativeMsgDialogView(activity, (NativeMsgData) nativeData);
                        newMsgView.setOnCloseListener(new NativeMsgCloseRemover(viewManager, nativeData));
                        // The dialog view is given the final geometry directly and is not added to
                        // the msg layer by this method.
                        newMsgView.showAd(nativeData.mADParam, width, height, x, y);
                        viewManager.adViewMap.put(nativeData.mADParam, newMsgView);
                        Log.i("AdNativeRend", "openNewMsg success  id is " + nativeData.mADParam.getId());
                        break;
                    }
                    default: {
                        Log.i("AdNativeRend", "openMsgWithBottomButton:width=" + width + ",height=" + height + ",x=" + x + ",y=" + y);
                        if (viewManager.adViewMap.get(nativeData.mADParam) != null) {
                            DensityUtil.removeView(viewManager.adViewMap.get(nativeData.mADParam));
                        }
                        if (nativeData.bigBitmap == null) {
                            List<String> imageList = nativeData.mImageList;
                            if ((imageList == null || imageList.size() <= 0) && nativeData.getMediaView() == null
                                    && TextUtils.isEmpty(nativeData.mIconUrl)) {
                                nativeData.mADParam.openFail("", "Bitmap is null");
                                break;
                            }
                        }
                        Activity activity = getManager().currentActivity();
                        // Style 0 here matches the "defStyleAttr" of 0 written into the params
                        // below.
                        NativeMsgView msgView = new NativeMsgView(activity, null, 0, null);
                        Dimensions screenSize = DeviceUtils.getScreenSize(getManager().currentActivity());
                        int screenHeight = screenSize.height;
                        if (y <= screenHeight && y + width > screenHeight) {
                            width = screenHeight - y;
                            x = (screenSize.width - width) / 2;
                        } else if (y > screenHeight) {
                            nativeData.mADParam.openFail("-19", "y值大于屏幕高", "", "");
                            break;
                        }
                        Log.i("AdNativeRend", "openMsgWithBottomButton2:width=" + width + ",height=" + height + ",x=" + x
                                + ",y=" + y + ",windowWith=" + screenSize.width + ",windowHeight=" + screenSize.height);
                        HashMap<String, String> msgParams = nativeData.mADParam.getParams();
                        msgParams.put("width", String.valueOf(width));
                        msgParams.put("height", String.valueOf(height));
                        msgParams.put("x", String.valueOf(x));
                        msgParams.put("y", String.valueOf(y));
                        msgParams.put("defStyleAttr", String.valueOf(0));
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        bitmaps.add(nativeData.bigBitmap);
                        msgView.showData(nativeData, nativeData.mADParam, bitmaps);
                        msgView.setOnCloseListener(new CloseListener(viewManager, nativeData));
                        msgView.setId(R.id.dn_id_msg_Bottom);
                        ArrayList<View> views = new ArrayList<>();
                        views.add(msgView);
                        nativeData.bindInteractionViews(msgView, views, msgView.getLayoutParams());
                        if (msgView.getParent() != null) {
                            getManager().getLayerLayout("msg").addView((View) msgView.getParent());
                        } else {
                            getManager().getLayerLayout("msg").addView(msgView, msgView.getLayoutParams());
                        }
                        nativeData.mADParam.openSuccess();
                        viewManager.adViewMap.put(nativeData.mADParam, msgView);
                        break;
                    }
                }
            }
        } else {
            // Every branch below needs a registered adapter for the platform, even the ones that
            // render native views themselves.
            BaseAdapter adapter = getAdapter(platform);
            Log.e("SDKManager", "openType:" + nativeAdParam.getOpenType() + ",type:" + nativeAdParam.getType());

            if (adapter == null) {
                nativeAdParam.openFail("", "not find this platform : " + platform);
                Log.i("ad-manager", "openAD  not find this platform : " + platform);
                // A missing adapter also throws away the preloaded data for this id.
                nativeDataArray.remove(nativeAdParam.getId());
                return false;
            }
            Log.e("SDKManager", "openAD:   getId " + nativeAdParam.getId());
            if (nativeAdParam.getOpenType().equalsIgnoreCase("banner") && nativeAdParam.getType().equalsIgnoreCase("msg")) {
                // If no msg data is stored, nothing is rendered, but the call still returns true.
                NativeMsgData msgData = (NativeMsgData) getNativeData(nativeAdParam);
                if (msgData != null) {
                    nativeAdParam.onSelfShow();
                    nativeAdParam.setStatusOpening();
                    NativeAdView adView;
                    // An existing banner view for this id is reused and rendered again instead of
                    // being replaced.
                    if (activeViews.get(nativeAdParam.getId()) != null) {
                        adView = activeViews.get(nativeAdParam.getId());
                    } else {
                        Activity activity = currentActivity();
                        Log.e("SDKManager", "context:" + activity);
                        // Substyle 5 picks the `NewYearBannerView`; any other substyle picks
                        // `MixNativeBannerView`.
                        if (msgData.mADParam.getSubstyle() == 5) {
                            adView = new NewYearBannerView(activity, msgData);
                        } else {
                            adView = new MixNativeBannerView(activity, msgData);
                        }
                        activeViews.put(nativeAdParam.getId(), adView);
                    }
                    final ADParam adParamCopy;
                    adParamCopy = nativeAdParam;
                    adView.setOnCloseListener(new NativeAdView.OnCloseListener() {
                        @Override
                        public void onClose() {
                            activeViews.remove(adParamCopy.getId());
                        }
                    });
                    if (adViewHost == null) {
                        adViewHost = new AdViewHost() {
                            @Override
                            public void addADView(View view, String positionName) {
                                getManager().addAdView(view, positionName);
                            }

                            @Override
                            public Activity getActivity() {
                                return currentActivity();
                            }
                        };
                    }
                    adView.render(msgData.mADParam, adViewHost);
                }
            } else if (TextUtils.equals(nativeAdParam.getType(), "msg") && TextUtils.equals(nativeAdParam.getOpenType(), "plaque")) {
                // Only one plaque per id: a second open while one is showing fails the request and
                // destroys the view already shown.
                if (activeViews.get(nativeAdParam.getId()) == null) {
                    nativeAdParam.setStatusOpening();
                    NativeAdView adView;
                    // Substyles 16 to 18 use `NewYearPlaqueView`; all others use
                    // `NativePlaqueView2`.
                    switch (nativeAdParam.getSubstyle()) {
                        case 16:
                        case 17:
                        case 18:
                            Activity activity16171718 = currentActivity();
                            NativeData nativeData16171718 = getNativeData(nativeAdParam);
                            adView = new NewYearPlaqueView(activity16171718, (NativeMsgData) nativeData16171718);
                            break;
                        default:
                            Activity activity000oo0o = currentActivity();
                            NativeData nativeData = getNativeData(nativeAdParam);
                            adView = new NativePlaqueView2(activity000oo0o, (NativeMsgData) nativeData);
                            break;
                    }
                    final ADParam adParamCopy2 = nativeAdParam;
                    adView.setOnCloseListener(new NativeAdView.OnCloseListener() {
                        @Override
                        public void onClose() {
                            activeViews.remove(adParamCopy2.getId());
                        }
                    });
                    activeViews.put(nativeAdParam.getId(), adView);
                    nativeAdParam.onSelfShow();
                    Log.d("Test_hjj", "onSelfShow -- id:" + adParam2.getId() + " -- adparam:" + nativeAdParam + " -- substyle:" + nativeAdParam.getSubstyle());

                    if (adViewHost != null) {
                        adView.render(nativeAdParam, adViewHost);
                    } else {
                        adView.render(nativeAdParam, new AdViewHost() {
                            @Override
                            public void addADView(View view, String positionName) {
                                getManager().addAdView(view, positionName);
                            }

                            @Override
                            public Activity getActivity() {
                                return currentActivity();
                            }
                        });
                    }
                } else {
                    NativeAdView adView = activeViews.get(adParam2.getId());
                    nativeAdParam.openFail("", "NewNativePlaqueView is showing");
                    adView.destroy();
                    Log.i("ad-manager", "NewNativePlaqueView is showing");
                }
            } else if (getNativeData(adParam2) != null && (TextUtils.equals(nativeAdParam.getOpenType(), "splash")
                    && TextUtils.equals(nativeAdParam.getType(), "msg") || TextUtils.equals("natSplash", nativeAdParam.getType()))) {
                // The earlier splash view is destroyed before the field is replaced.
                if (splashAd != null){
                    splashAd.destroy();
                }
                nativeAdParam.setStatusOpening();
                Activity activity6 = CoreManager.instance().getActivity();
                NativeData data2 = getNativeData(adParam2);
                splashAd = new RewardFragment(activity6, (NativeMsgData) data2);
                splashAd.setOnCloseListener(new NativeAdView.OnCloseListener() {
                    @Override
                    public void onClose() {
                        splashAd = null;
                    }
                });

                AdViewHost host = adViewHost != null ? adViewHost : new AdViewHost() {
                    @Override
                    public void addADView(View view, String positionName) {
                        getManager().addAdView(view, positionName);
                    }

                    @Override
                    public Activity getActivity() {
                        return currentActivity();
                    }
                };
                nativeAdParam.onSelfShow();
                splashAd.render(nativeAdParam, host);
            } else if (TextUtils.equals(nativeAdParam.getOpenType(), "icon")
                    && TextUtils.equals(nativeAdParam.getType(), "msg")) {
                // Icon views render at once. The view is registered in `activeViews` even when it
                // has no param.
                nativeAdParam.setStatusOpening();
                Activity activity = CoreManager.instance().getActivity();
                NativeData nativeData = getNativeData(adParam2);
                NativeIconView iconView = new NativeIconView(activity, (NativeMsgData) nativeData);
                if (adViewHost == null) {
                    adViewHost = new AdViewHost() {
                        @Override
                        public void addADView(View view, String positionName) {
                            getManager().addAdView(view, positionName);
                        }

                        @Override
                        public Activity getActivity() {
                            return currentActivity();
                        }
                    };

                }
                nativeAdParam.onSelfShow();
                activeViews.put(adParam2.getId(), iconView);
                ADParam iconParam = iconView.adParam;
                // `onADShow` and `openSuccess` fire, and the view is added and bound, only when
                // the view carries a param. The host gets the fixed position "icon".
                if (iconParam != null) {
                    iconParam.onADShow();
                    iconView.adParam.openSuccess();
                    adViewHost.addADView(iconView, "icon");
                    ArrayList<View> list = new ArrayList<>();
                    list.add(iconView);
                    NativeData iconData = iconView.adInfo;
                    ViewGroup.LayoutParams iconLayoutParams = iconView.getLayoutParams();
                    // The icon's layout params must be `FrameLayout.LayoutParams` here, or the
                    // cast throws.
                    iconData.bindInteractionViews(iconView, list, (FrameLayout.LayoutParams) iconLayoutParams);
                    Log.i("NativeIconView", "iconView showed");
                }
            } else {
                // All other combinations go to the platform adapter, which draws its own views
                // through the host.
                nativeAdParam.onSelfShow();
                nativeAdParam.setStatusOpening();
                if (adViewHost != null) {
                    adapter.openAD(nativeAdParam, adViewHost);

                } else {
                    adapter.openAD(nativeAdParam, new AdViewHost() {
                        @Override
                        public void addADView(View view, String positionName) {
                            if (nativeAdParam != null && (nativeAdParam.getType().equals("icon") || nativeAdParam.getType().equals("minivideo") || nativeAdParam.getOpenType().equals("icon"))) {
                                nativeAdParam.onADShow();
                            }
                            getManager().addAdView(view, positionName);

                        }

                        @Override
                        public Activity getActivity() {
                            return currentActivity();
                        }
                    });
                }
            }
        }
        // The preloaded data is consumed for this id on every path that reaches here.
        nativeDataArray.remove(nativeAdParam.getId());
        return true;
    }

    public void openADFromJson(String jsonAdParam) {
        // Bridges a JSON request into `openAD`. Unknown or missing ids are silently ignored.
        HashMap<String, String> params = parseJsonMap(jsonAdParam);
        final ADParam adParam = getAdParamFromMap(params, true);
        if (adParam != null) {
            // The full map is handed to the param again here. `getAdParamFromMap` already did this
            // when the map has more than 5 entries.
            adParam.a(params);
            synchronized (this) {
                // `openAD` builds views, so the call is posted to the main thread. The lock is
                // held only while posting, not while opening.
                DeviceUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        openAD(adParam, new AdViewHost() {
                            @Override
                            public void addADView(View view, String positionName) {
                                if (adParam != null && (adParam.getType().equals("icon") || adParam.getType().equals("minivideo") || adParam.getOpenType().equals("icon"))) {
                                    adParam.onADShow();
                                }
                                getManager().addAdView(view, positionName);
                            }

                            @Override
                            public Activity getActivity() {
                                return currentActivity();
                            }
                        });
                    }
                });
            }
        }
    }

    public ADParam getAdParamByJson(String jsonAdParam){
        // Null or empty JSON gives null without parsing. Otherwise the lookup hands the map to the
        // param as `openADFromJson` does.
        if (TextUtils.isEmpty(jsonAdParam)){
            return null;
        }
        HashMap<String, String> params = parseJsonMap(jsonAdParam);
        ADParam adParam = getAdParamFromMap(params, true);
        return adParam;
    }

    public void showBanner() {
        Log.i("ad-manager", "showBanner -- ");
        // The state is set to shown at once, even when the main-thread check below hides the
        // banner again.
        bannerState = 1;
        DeviceUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Yuans and msg share one layer, so a visible msg view also keeps the banner
                // hidden. Looking up "plaque" creates that layer if it is missing.
                FrameLayout layerLayoutyuans = getLayerLayout("yuans");
                FrameLayout layerLayoutplaque = getLayerLayout("plaque");
                if ((layerLayoutyuans != null && layerLayoutyuans.getChildCount() > 0) || (layerLayoutplaque != null && layerLayoutplaque.getChildCount() > 0)) {
                    hideBanner();
                    return;
                }
                // The banner layer is null for activities that do not implement `IInApp`, so
                // nothing is shown there.
                FrameLayout layout = getLayerLayout("banner");
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void hideBanner() {

        Log.i("ad-manager", "hideBanner -- ");
        // The state is set to hidden at once; the layer itself changes on the main thread.
        bannerState = 0;
        DeviceUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = getLayerLayout("banner");
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        });

    }

    public void addAdView(View view, String positionName) {
        // The view is dropped when there is no activity or no banner layer for it.
        FrameLayout layout = getLayerLayout(positionName);
        if (layout == null) {
            return;
        }

        //防止多个广告节点覆盖
        if (!"icon".equals(positionName) && !"miniVideo".equals(positionName)) {
            // Clearing also removes views of any position that shares the layer. For example,
            // adding a yuans view clears msg views.
            layout.removeAllViews();
        }

        if ("banner".equals(positionName) || "natBanner".equals(positionName)) {
            try {
                // A view whose layout params are not `FrameLayout.LayoutParams` throws here. The
                // error is logged and the view is still added.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                lp.gravity = Gravity.CENTER;
                view.setLayoutParams(lp);
            } catch (Exception e) {
                Log.e("为什么", e.getMessage());
            }
        } else if ("splash".equals(positionName) || "natSplash".equals(positionName)) {
            // 开屏广告拦截点击
            view.setOnClickListener(new NoOpClickListener());
        }
        layout.addView(view);
    }

    //按广告点位名称取当前 Activity 上对应的容器层, 没有则创建
    public FrameLayout getLayerLayout(String positionName) {
        // With no activity there is no layer, and callers must handle null.
        Activity activity = currentActivity();
        if (activity == null) {
            return null;
        }
        if (positionName.equals("banner")) {
            // Banner layers exist only for `IInApp` activities; for others this returns null
            // before anything is cached.
            if (!(activity instanceof IInApp)) {
                return null;
            }
        }
        String map_key = activity.hashCode() + "";
        HashMap<String, FrameLayout> activityLayouts = layoutCache.get(map_key);
        if (activityLayouts != null) {
            if (activityLayouts.containsKey(positionName)) {
                return activityLayouts.get(positionName);
            }
        } else {
            activityLayouts = new HashMap<String, FrameLayout>();

            // 创建悬浮的容器
            FrameLayout fullFloatLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(fullFloatLayout, frameLayoutParams);
            activityLayouts.put("icon", fullFloatLayout);
            activityLayouts.put("miniVideo", fullFloatLayout);
            //--- 创建 banner 层
            FrameLayout bannerLayout = new FrameLayout(activity);
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;

            int min = Math.min(w, h);
            int max = Math.max(w, h);

            // The short side divided by the long side decides the banner width. For example,
            // 1080x1920 gives 0.5625, so the banner fills the width unless the splash duration is
            // 0. 1600x1800 gives 0.889, so it is 1800/2 = 900 wide.
            float scaleWidth = ((float) (min)) / max;
            if (scaleWidth > 0.8 || SplashViewFactory.getInstance().splashDuration == 0) {
                bannerWidth = max / 2;
            } else {
                bannerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            Log.i("ad-manager", "create bannerLayout bannerW=" + bannerWidth + " -- h=" + displayMetrics.heightPixels);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                    bannerWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(bannerLayout, bannerLayoutParams);
            activityLayouts.put("banner", bannerLayout);
            activityLayouts.put("natBanner", bannerLayout);

            // --- 消息/原生全屏层
            FrameLayout fullScreenLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams frameLayoutParams1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(fullScreenLayout, frameLayoutParams1);
            activityLayouts.put("msg", fullScreenLayout);
            activityLayouts.put("yuans", fullScreenLayout);

            // --- 开屏层
            FrameLayout fullScreenLayout2 = new FrameLayout(activity);
            FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(fullScreenLayout2, frameLayoutParams2);
            activityLayouts.put("splash", fullScreenLayout2);
            activityLayouts.put("natSplash", fullScreenLayout2);

            // The map is cached only after all shared layers are added, so a later call finds them
            // by position name.
            layoutCache.put(map_key, activityLayouts);
            if (activityLayouts.get(positionName) != null) {
                return activityLayouts.get(positionName);
            }
        }

        // 其他点位单独建一层
        FrameLayout otherLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams otherLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(otherLayout, otherLayoutParams);
        activityLayouts.put(positionName, otherLayout);
        layoutCache.put(map_key, activityLayouts);
        return otherLayout;
    }

    public void closeYuansView(String positionName) {
        Log.i("SHLog", "yuansMap.size = " + yuansViews.size());
        // Only the first yuans view matching the position is taken out and destroyed.
        NativeAdView yuansView = takeYuansView(positionName);
        if (yuansView != null) {
            yuansView.destroy();
        }
    }

    public ADParam getAdParamById(int id) {
        // Negative ids are treated as unregistered.
        if (id < 0) {
            return null;
        }
        return adParams.get(id);
    }

    public NativeData getNativeData(ADParam param) {
        if(param == null){
            Log.i("ad-manager", "getNativeData error1 :  param is null");
            return null;
        }
        Log.e("ad-manager", "get id:"+param.getId()+",name:"+param.getType());
        Log.e("ad-manager", "nativeDataArray:"+nativeDataArray.toString());
        // Data is found by the request's id only.
        NativeData nativeData = nativeDataArray.get(param.getId());

        if (nativeData != null) {
            // When found, the request param is passed to the data's own param through `b`. This
            // happens on every lookup, including the repeated ones in `openAD`.
            nativeData.mADParam.b(param);
        }

        return nativeData;
    }

    public void destroyAdParam(ADParam adParam) {
        int index = adParam.getId();
        // `destory` is called whether or not the param was registered.
        if (adParams.containsKey(index)) {
            adParams.remove(adParam.getId());
        }
        adParam.destory();
    }

    public final BaseAdapter getAdapter(String platform) {
        // Names match without regard to case and null adapters are skipped. A null platform
        // matches nothing and gives null.
        for (BaseAdapter a : adapters) {
            if (a != null && a.getName().equalsIgnoreCase(platform)) {
                return a;
            }
        }
        return null;
    }

    public final NativeAdView takeYuansView(String positionName) {

        // Iterates with an explicit iterator so the matching entry can be removed during the scan.
        // Null position names match with `TextUtils.equals`.
        Iterator<Map.Entry<ADParam, NativeAdView>> iterator = yuansViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ADParam, NativeAdView> next = iterator.next();
            ADParam adParam = next.getKey();
            if (adParam != null && TextUtils.equals(adParam.getPositionName(), positionName)) {
                Log.i("SHLog", "adParam.getId() = " + adParam.getId());
                NativeAdView yuansView = next.getValue();
                iterator.remove();
                return yuansView;
            }
        }
        return null;
    }

    /**
     * 从map中清除"已关闭"或"加载失败"状态的ADParam,
     * 清除时调用ADParam的destory方法
     */
    public void releaseClosedAds() {
        Iterator<Integer> iterator;
        synchronized (this) {
            // Removing through the key-set iterator removes the entry from the
            // `ConcurrentHashMap`. The map allows this while it is being iterated.
            for (iterator = adParams.keySet().iterator(); iterator.hasNext(); ) {
                Integer key = iterator.next();
                ADParam adParam = adParams.get(key);
                if (adParam != null &&
                        (adParam.getStatus() == ADParam.ADItemStaus_Closed
                                || adParam.getStatus() == ADParam.ADItemStaus_LoadFail)) {
                    adParam.destory();
                    iterator.remove();
                }
            }
        }
    }
}
