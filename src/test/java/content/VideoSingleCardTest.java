/*
 * Drives the SDK's single-card factory against a local stub server. setUp points the app context
 * holder at the Robolectric application, starts LocalServer and swaps InitConfig.secureKey for the
 * value of the server's system property; putBack restores the saved key after each test. Every
 * test goes through load, which calls one of the two factory entry points and pumps the main
 * looper until a card or an error code arrives. The tests then read the card's fields, its built
 * view, a click into DPDrawPlayActivity, the error path, and how listener events affect the item
 * the view later shows.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.common.AppContextHolder;
import app.common.TextUtil;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.videocard2.DPVideoSingleCardView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dynamic.config.value.PairValue;
import app.init2.InitConfig;
import app.dynamic.config.value.TimedFlagWrapper;
import app.news.model.FeedItem;
import stubs.server.LocalServer;
import video.singlecard.ui.VideoSingleCard;

/** The video single card: loaded through the SDK's factory, its first item becomes the card and renders its view. */
@RunWith(RobolectricTestRunner.class)
public class VideoSingleCardTest {
    /**
     * Holds the static secureKey seen before setUp replaces it, so putBack can hand it back and
     * later tests in the same JVM do not keep the local server's key.
     */
    private String keyBefore;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        keyBefore = InitConfig.secureKey;
        // The old value is saved on the line above first; swapping in the other order would lose
        // it.
        InitConfig.secureKey = System.getProperty(LocalServer.SECURE_KEY);
    }

    @After
    public void putBack() {
        InitConfig.secureKey = keyBefore;
    }

    /** Loads a card through the SDK's factory (news style when forNews) and answers the factory's error code, or 0 with the card. */
    private static int load(DPWidgetVideoSingleCardParams params, boolean forNews, IDPElement[] card) throws Exception {
        // A one-element array so the anonymous callback can write to it; 0 means no error has been
        // reported yet.
        final int[] code = {0};
        IDPWidgetFactory.Callback callback = new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement element) {
                card[0] = element;
            }
        };
        // Both entry points get the same callback, so the polling below works the same way for
        // either style.
        if (forNews) {
            DPSdk.factory().loadVideoSingleCard4News(params, callback);
        } else {
            DPSdk.factory().loadVideoSingleCard(params, callback);
        }
        // Up to 100 rounds of 50 ms, about 5 s; each round idles the main looper so callbacks
        // posted there run. If neither callback fires, 0 comes back with card[0] still null, and
        // the caller's cast or getView fails instead.
        for (int i = 0; i < 100 && card[0] == null && code[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return code[0];
    }

    @Test
    public void theFirstStreamItemBecomesTheCard() throws Exception {
        final IDPElement[] card = new IDPElement[1];
        assertEquals(0, load(new DPWidgetVideoSingleCardParams(), false, card));
        VideoSingleCard single = (VideoSingleCard) card[0];
        // A card loaded through the plain entry point must report mode 1.
        assertEquals(1, single.mode);
        assertTrue(single.item.groupId > 0);
        DPVideoSingleCardView view = (DPVideoSingleCardView) single.getView();
        assertNotNull(view);
        // The view built by getView must hold the very FeedItem object that the card holds.
        assertEquals(single.item, view.mItem);
    }

    @Test
    public void theCardShowsTheVideosLength() throws Exception {
        IDPElement[] card = new IDPElement[1];
        assertEquals(0, load(new DPWidgetVideoSingleCardParams(), false, card));
        DPVideoSingleCardView view = (DPVideoSingleCardView) card[0].getView();
        TextView duration = view.findViewById(R.id.ttdp_video_single_card_news_duration);
        // The seconds come from video_duration in the item's video JSON; the TextView must show
        // exactly what TextUtil.formatDuration makes of them.
        long seconds = view.mItem.videoInfo.videoJson.getLong("video_duration");
        assertEquals(TextUtil.formatDuration(seconds), duration.getText().toString());
    }

    @Test
    public void cardsLoadedWithoutParamsOpenTheDetailOnAClick() throws Exception {
        // Both entry points run with null params, so the click handling must cope without any
        // params object.
        for (boolean forNews : new boolean[] {false, true}) {
            IDPElement[] card = new IDPElement[1];
            assertEquals(0, load(null, forNews, card));
            DPVideoSingleCardView view = (DPVideoSingleCardView) card[0].getView();
            view.performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The click must start DPDrawPlayActivity, and its static sItem must be the item of
            // the clicked view.
            assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(view.mItem, DPDrawPlayActivity.sItem);
        }
    }

    @Test
    public void anEmptyAnswerFailsTheLoadForTheFactoryAndTheHostListener() throws Exception {
        final int[] heard = {0};
        DPWidgetVideoSingleCardParams params = new DPWidgetVideoSingleCardParams();
        // A scene with no matching channel gets an empty answer, which must fail with code -3.
        params.mScene = "no_such_channel";
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                heard[0] = code;
            }
        };
        assertEquals(-3, load(params, false, new IDPElement[1]));
        // The same -3 must reach the host's onDPRequestFail as well as the factory callback's
        // onError.
        assertEquals(-3, heard[0]);
    }

    @Test
    public void itemUpdatesBeforeTheViewIsBuiltReachTheView() throws Exception {
        IDPElement[] card = new IDPElement[1];
        assertEquals(0, load(new DPWidgetVideoSingleCardParams(), false, card));
        VideoSingleCard single = (VideoSingleCard) card[0];
        FeedItem loaded = single.item;
        // A pair event empties the card; a later pair event for another item finds no item to match.
        PairValue emptied = new PairValue();
        // Only second is set, so this event names the loaded item with no partner.
        emptied.second = loaded;
        single.listener.onEvent(emptied);
        PairValue other = new PairValue();
        other.first = loaded;
        other.second = new FeedItem();
        single.listener.onEvent(other);
        // A timed flag wrapping the loaded item comes last, after the pair events.
        single.listener.onEvent(new TimedFlagWrapper(loaded));
        // getView is called only now, so the view is built after all three events and must still
        // show the loaded item.
        assertEquals(loaded, ((DPVideoSingleCardView) single.getView()).mItem);
    }
}
