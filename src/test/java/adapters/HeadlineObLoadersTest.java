/*
 * Runs two loaders from ObLoaderFactory for one news tab and judges each only by the log lines it
 * writes, with logging switched on just around the loads. The loader made with 1 must log one
 * express draw load, and the loader made with 5 one cache event, each under its own tag.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ad.ob.loader.ObLoaderFactory;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.Logger2;

/** The "ob" build of Pangle: the content widgets' draw and reward loaders hear the stand-in's one placeholder ad. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineObLoadersTest {

    /**
     * Looks the tag up in the captured log in the form Logger2.v gives it, and keeps only each
     * entry's message text, in log order.
     */
    private static List<String> messages(String tag) {
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger2.v(tag))) {
            seen.add(item.msg);
        }
        return seen;
    }

    @Test
    public void drawAndRewardLoadersHearOneAd() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Logger2.enabled = true;
        TabConfig slot = new TabConfig("news");
        slot.name = "draw-1";
        ObLoaderFactory factory = new ObLoaderFactory();
        factory.createLoader(false, 1, slot, null).load();
        factory.createLoader(false, 5, slot, null).load();
        // The enabled flag is static, so it is switched off right after the loads to keep it from
        // staying on for later tests.
        Logger2.enabled = false;
        assertEquals("[onNativeExpressAdLoad :  1]", messages("AdLog-ExpressDrawFeedLoader").toString());
        assertEquals("[onObCached : ad ]", messages("AdLog-RewardVideoLoader").toString());
    }
}
