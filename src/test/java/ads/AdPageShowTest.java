/*
 * Checks that running the ad page's show step, a ShowFragmentAction, stores an
 * AdCloseDialogFragment in ExpiringCache under KEY_FRAGMENT. It also checks that the step adds one
 * to the day's show count in the key-value store. The action is built with the primary key's route
 * rule, an empty tag and a config provider that returns an empty string. It is run to completion
 * inside runBlocking. The count is written asynchronously, so the test polls for it.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.loader.provider.AdInstance;
import ads.loader.provider.ShowFragmentAction;
import ads.loader.provider.SyncController;
import app.ad.flow.closedialog.AdCloseDialogFragment;
import app.ads.config.RemoteConfig;
import app.ads.core.base.info.provider.AppInfoProvider;
import app.ads.popup.Constants;
import app.base.cache.ExpiringCache;
import app.lifecycle.config.LaunchBuilder;
import app.logs.xlog.Logger2;
import app.repo.kv.lite.KvStore;
import app.store.keys.CounterKeys;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the ad page's show step routes its rule to a page, opens it in the container and counts the show for the day. */
@RunWith(RobolectricTestRunner.class)
public class AdPageShowTest {

    /**
     * Reads the show count for the day under CounterKeys' key, defaulting to 0, and blocks on the
     * Rx result.
     */
    private static int shown() {
        return KvStore.INSTANCE.getRxDelegate().getIntAsync(CounterKeys.INSTANCE.showCountKey(), 0).blockingGet();
    }

    @Test
    public void adPageOpensInTheContainerAndCountsTheShow() throws InterruptedException {
        Ref.ObjectRef<String> tag = new Ref.ObjectRef<>();
        tag.element = "";
        Ref.ObjectRef<AppInfoProvider> config = new Ref.ObjectRef<>();
        config.element = () -> "";
        // The route rule is built from the primary key, with a null second argument and false; the
        // store comes from SyncController.
        ShowFragmentAction show = new ShowFragmentAction(new AdInstance(Logger2.getLogger("ad")),
                new RemoteConfig.RouteRule(Constants.Keys.primaryKey, null, false), tag, config,
                SyncController.INSTANCE.getStore());
        int before = shown();

        // runBlocking passes its continuation to the suspending invoke, so the show step has
        // completed when the call returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> show.invoke(cont));

        assertTrue(ExpiringCache.getInstance().get(LaunchBuilder.KEY_FRAGMENT) instanceof AdCloseDialogFragment);
        // Polls up to 500 times at 20 ms, about 10 s in all, until the count changes; then it must
        // be exactly one higher than before.
        for (int i = 0; i < 500 && shown() == before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before + 1, shown());
    }
}
