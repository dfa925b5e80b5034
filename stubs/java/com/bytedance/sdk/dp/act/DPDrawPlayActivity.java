// Stand-in for the content SDK's full-screen video page: takes its item and listeners from static fields and shows the scene.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPGridListener;

import java.util.List;
import java.util.Map;

public class DPDrawPlayActivity extends FragmentActivity {
    public static Object oooO0o;
    public static List ooOO00o0;
    public static String oOO00Oo0;
    public static String oo000OoO;
    public static String oO0o0OOo;
    public static int oooo0O00;
    public static int oo0oo0O0;
    public static IDPDrawListener oooOooo;
    public static IDPAdListener oo00OoO;
    public static float oO0Oooo0;
    public static Map<String, Object> extra;

    public static Object feedItem;
    public static String drawAdCodeId;
    public static String drawNativeAdCodeId;
    public static int fromType;
    public static String scene;
    public static IDPGridListener gridListener;
    public static IDPAdListener adListener;
    public static float reportTopPadding;

    public static Object sItem;
    public static String sAdCodeId;
    public static String sNativeAdCodeId;
    public static String sScene;
    public static int sFrom;
    public static IDPDrawListener sListener;
    public static IDPAdListener sAdListener;
    public static float sReportTopPadding;

    public static void o0OoOO00(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                IDPDrawListener listener, IDPAdListener adListener, float topPadding,
                                Map<String, Object> map) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 2);
        oO0Oooo0 = topPadding;
        extra = map;
        Pages.start(DPDrawPlayActivity.class, null);
    }

    public static void oO00Oo0(Object item, String adCodeId, String nativeAdCodeId, String scene,
                               IDPDrawListener listener, IDPAdListener adListener) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 15);
        Pages.start(DPDrawPlayActivity.class, null);
    }

    public static void O0O000O(Object item, String adCodeId, String nativeAdCodeId, String scene,
                               IDPDrawListener listener, IDPAdListener adListener) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 16);
        Pages.start(DPDrawPlayActivity.class, null);
    }

    public static void oo0OOoOO(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                IDPDrawListener listener, IDPAdListener adListener) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 8);
        Pages.start(DPDrawPlayActivity.class, null);
    }

    private static void set(Object item, String adCodeId, String nativeAdCodeId, String scene,
                            IDPDrawListener listener, IDPAdListener adListener, int from) {
        oooO0o = item;
        oOO00Oo0 = adCodeId;
        oo000OoO = nativeAdCodeId;
        oO0o0OOo = scene;
        oooOooo = listener;
        oo00OoO = adListener;
        oooo0O00 = from;
    }

    /** The scene of the latest start, whichever set of fields its caller filled. */
    public static String currentScene() {
        return oO0o0OOo != null ? oO0o0OOo : scene != null ? scene : sScene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Pages.text(this, String.valueOf(currentScene())));
    }
}
