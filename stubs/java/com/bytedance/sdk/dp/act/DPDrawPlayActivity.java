// Stand-in for the content SDK's full-screen video page: takes its item and listeners from static fields and shows the app's draw video feed from that item on.
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPGridListener;

import java.util.List;
import java.util.Map;

import app.draw.comment.DrawFragment;
import app.news.model.FeedItem;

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

    /** The page shown: the app's draw video feed, starting with the item it was opened on. */
    public DrawFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        String shownScene = currentScene();
        params.mScene = shownScene == null ? "" : shownScene;
        params.mAdCodeId = oOO00Oo0 != null ? oOO00Oo0 : drawAdCodeId != null ? drawAdCodeId : sAdCodeId;
        params.mNativeAdCodeId = oo000OoO != null ? oo000OoO : drawNativeAdCodeId != null ? drawNativeAdCodeId : sNativeAdCodeId;
        params.mListener = oooOooo != null ? oooOooo : sListener;
        params.mAdListener = oo00OoO != null ? oo00OoO : adListener != null ? adListener : sAdListener;
        page = new DrawFragment(params);
        page.channel = oooo0O00 != 0 ? oooo0O00 : fromType != 0 ? fromType : sFrom;
        Object item = oooO0o != null ? oooO0o : feedItem != null ? feedItem : sItem;
        if (item instanceof FeedItem) {
            page.firstCellItem = (FeedItem) item;
        }
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        getSupportFragmentManager().beginTransaction().replace(root.getId(), page.getFragment()).commit();
    }
}
