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
    public static Object sItem;
    public static List sItemList;
    public static String sAdCodeId;
    public static String sNativeAdCodeId;
    public static String sScene;
    public static int sFrom;
    public static int sIndex;
    public static IDPDrawListener sListener;
    public static IDPAdListener sAdListener;
    public static float sReportTopPadding;
    public static Map<String, Object> extra;

    public static IDPGridListener gridListener;

    public static void startFromNews(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener, float topPadding,
                                     Map<String, Object> map) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 2);
        sReportTopPadding = topPadding;
        extra = map;
        Pages.start(DPDrawPlayActivity.class, null);
    }

    public static void startFromTextLink(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                         IDPDrawListener listener, IDPAdListener adListener) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 15);
        Pages.start(DPDrawPlayActivity.class, null);
    }

    public static void startFromInnerPush(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                          IDPDrawListener listener, IDPAdListener adListener) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 16);
        Pages.start(DPDrawPlayActivity.class, null);
    }

    public static void startFromBanner(Object item, String adCodeId, String nativeAdCodeId, String scene,
                                       IDPDrawListener listener, IDPAdListener adListener) {
        set(item, adCodeId, nativeAdCodeId, scene, listener, adListener, 8);
        Pages.start(DPDrawPlayActivity.class, null);
    }

    private static void set(Object item, String adCodeId, String nativeAdCodeId, String scene,
                            IDPDrawListener listener, IDPAdListener adListener, int from) {
        sItem = item;
        sAdCodeId = adCodeId;
        sNativeAdCodeId = nativeAdCodeId;
        sScene = scene;
        sListener = listener;
        sAdListener = adListener;
        sFrom = from;
    }

    /** The scene of the latest start. */
    public static String currentScene() {
        return sScene;
    }

    /** The page shown: the app's draw video feed, starting with the item it was opened on. */
    public DrawFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        String shownScene = currentScene();
        params.mScene = shownScene == null ? "" : shownScene;
        params.mAdCodeId = sAdCodeId;
        params.mNativeAdCodeId = sNativeAdCodeId;
        params.mListener = sListener;
        params.mAdListener = sAdListener;
        page = new DrawFragment(params);
        page.channel = sFrom;
        if (sItem instanceof FeedItem) {
            page.firstCellItem = (FeedItem) sItem;
        }
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        getSupportFragmentManager().beginTransaction().replace(root.getId(), page.getFragment()).commit();
    }
}
