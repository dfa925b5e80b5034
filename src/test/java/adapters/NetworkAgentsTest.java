package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vimedia.ad.common.ADParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.manager.nativead.NativeAdManager;
import ad.gdt.agent.BaiduInterstitialListener;
import ad.view.newyear.NewYearPlaqueView;
import app.ad.listener.SessionLogger;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import com.vellafen.apiimpl.ad.AdSession;

/**
 * From the start with a stored ad config: GDT, Baidu and Pangle positions load and show through the app's own agents
 * (the mediation's adapters hand them on by platform and type), and a Kuaishou native ad shows as the New Year plaque.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAgentsTest {
    private StoredAdConfig config;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        StringBuilder positions = new StringBuilder();
        for (String[] p : new String[][]{{"gdt", "splash"}, {"gdt", "plaque"}, {"gdt", "fullscreen"}, {"gdt", "video"},
                {"gdt", "banner"}, {"baidu", "splash"}, {"baidu", "plaque"}, {"headline", "splash"},
                {"headline", "plaque"}, {"headline", "fullscreen"}, {"headline", "draw"}}) {
            String name = p[0] + "_" + p[1];
            positions.append("<adposition name=\"").append(name).append("\" position=\"").append(name).append("\" type=\"")
                    .append(p[1]).append("\" platform=\"").append(p[0]).append("\"/>");
        }
        for (String platform : new String[]{"gdt", "baidu"}) {
            positions.append("<adposition name=\"").append(platform).append("_msg\" position=\"").append(platform)
                    .append("_msg\" type=\"msg\" openType=\"msg\" width=\"300\" height=\"150\" x=\"10\" y=\"40\" platform=\"")
                    .append(platform).append("\"/>");
        }
        positions.append("<adposition name=\"ny_plaque\" position=\"ny_plaque\" type=\"msg\" openType=\"plaque\" subStyle=\"16\" platform=\"kuaishou\"/>");
        config = new StoredAdConfig(positions.toString());
        activity = config.activity;
    }

    @After
    public void restore() {
        config.restore();
    }

    private ADParam show(String position) {
        List<AdStatus> heard = new ArrayList<>();
        AdSession session = (AdSession) SessionLogger.Companion.getInstance()
                .loadActivityAd(position, activity, activity, result -> heard.add(result.status));
        ShadowLooper.idleMainLooper();
        assertTrue(position + " " + heard, heard.contains(AdStatus.SHOW_SUCCESS));
        return session.getTask().getCurrentAd().getAdParam();
    }

    /** The last view on screen that shows this text. */
    private static TextView find(View view, String text) {
        TextView found = null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found = (TextView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = find(((ViewGroup) view).getChildAt(i), text);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    @Test
    public void gdtBaiduAndPangleAdsShowThroughTheAppsAgentsAndClose() {
        for (String position : new String[]{"gdt_splash", "gdt_plaque", "gdt_fullscreen", "gdt_video", "gdt_banner",
                "baidu_splash", "baidu_plaque", "headline_splash", "headline_plaque", "headline_fullscreen"}) {
            ADParam param = show(position);
            View decor = activity.getWindow().getDecorView();
            String closeText = position.startsWith("headline") ? "×" : "X";
            assertNotNull(position + " shows its ad", find(decor, closeText));
            find(decor, closeText).performClick();
            // closed at once, or once the agent's posted dismissal ran (the full-screen agent then loads its next ad)
            int atClose = param.getStatus();
            ShadowLooper.idleMainLooper();
            assertTrue(position + " closed by its agent", atClose == ADParam.ADItemStaus_Closed
                    || param.getStatus() == ADParam.ADItemStaus_Closed);
            assertNull(position, find(decor, closeText));
        }

        // the draw ad stands in its cell; on screen the agent reports it opened
        ADParam draw = show("headline_draw");
        assertNotNull(find(activity.getWindow().getDecorView(), "Ad"));
        assertEquals(ADParam.ADItemStaus_Opened, draw.getStatus());
    }

    @Test
    public void gdtAndBaiduMsgAdsShowThroughTheAppsAgents() {
        for (String position : new String[]{"gdt_msg", "baidu_msg"}) {
            List<AdStatus> heard = new ArrayList<>();
            SessionLogger.Companion.getInstance().loadActivityAd(position, activity, activity, result -> heard.add(result.status));
            // the GDT agent binds its ad once the msg view is on screen
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ViewGroup layer = NativeAdManager.getManager().getLayerLayout("msg");
            // the network's placeholder, last in the msg view; a tap on it is the ad's click
            ((View) find(layer.getChildAt(layer.getChildCount() - 1), "Ad").getParent()).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(position + " " + heard, heard.contains(AdStatus.SHOW_SUCCESS));
            assertEquals(position, AdStatus.CLICK, heard.get(heard.size() - 1));
        }
    }

    @Test
    public void newYearPlaqueLaysOut() {
        // a Kuaishou native ad opened as a plaque of sub-style 16; the layout passes after its show keep it on screen
        ADParam param = show("ny_plaque");
        NewYearPlaqueView plaque = (NewYearPlaqueView) NativeAdManager.getManager().activeViews.get(param.getId());
        ShadowLooper.idleMainLooper();
        assertTrue(plaque.isShown());
        assertTrue(plaque.dialogLayout.getHeight() > 0);
    }

    @Test
    public void baiduInterstitialWithoutFillFailsTheLoad() {
        ADParam param = new ADParam();
        new BaiduInterstitialListener(param).onNoAd(-1, "no ad");
        assertEquals(ADParam.ADItemStaus_LoadFail, param.getStatus());
    }
}
