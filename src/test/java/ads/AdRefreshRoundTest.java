/*
 * Checks one refresh round of AdRefreshTask. The task must be due at first. After refreshCoroutine
 * has run with a KeywordHighlightTemplate, ExpiringCache holds a fragment whose scene arguments
 * carry id 25, and the task is no longer due. Whether the task is due is read by passing 0L
 * through ExpiryChecker as an Rx map function.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.receiver.AdRefreshTask;
import app.ads.receiver.ExpiryChecker;
import app.ads.receiver.RefreshCoroutineKt;
import app.base.cache.ExpiringCache;
import app.feature.reminder.impl.KeywordHighlightTemplate;
import app.lifecycle.config.LaunchBuilder;
import app.popup.scene.PopupSceneArgs;
import com.tz.gg.zz.popup.ui.PopupScenesFragment;
import androidx.fragment.app.Fragment;
import io.reactivex.rxjava3.core.Observable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Job: a due refresh round opens the keyword reminder (scene 25); right after it the next round is not due. */
@RunWith(RobolectricTestRunner.class)
public class AdRefreshRoundTest {

    /**
     * ExpiryChecker works as an Rx map function here; mapping 0L through it and taking the first
     * value yields the boolean.
     */
    private static boolean due(AdRefreshTask task) {
        return Observable.just(0L).map(new ExpiryChecker(task)).blockingFirst();
    }

    @Test
    public void dueRoundOpensTheReminderAndTheNextWaits() throws InterruptedException {
        AdRefreshTask task = new AdRefreshTask();
        // 3600000 ms is one hour, far longer than the test runs, so the round just run keeps the
        // next one from being due.
        task.setRetryDelayMillis(3600000L);
        assertTrue(due(task));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> RefreshCoroutineKt.refreshCoroutine(task, new KeywordHighlightTemplate(), cont));

        Fragment page = (Fragment) ExpiringCache.getInstance().get(LaunchBuilder.KEY_FRAGMENT);
        // The scene arguments are a parcelable under PopupScenesFragment's key; scene id 25 is the
        // keyword reminder.
        PopupSceneArgs args = page.getArguments().getParcelable(PopupScenesFragment.KEY_SCENE_ARGS);
        assertEquals(25, args.getSceneId());
        assertEquals(false, due(task));
    }
}
