package tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.cpu.loader.CpuAdLoader;
import com.tz.gg.zz.nfs.baidu.api.BaiduAdException;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the Baidu content loader serves its waiting requests in order, with the stand-in's error or the loaded list. */
@RunWith(RobolectricTestRunner.class)
public class CpuAdLoaderTest {

    @Test
    public void loadResultsGoToWaitingRequestsInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        CpuAdLoader loader = new CpuAdLoader(context, "unit-1");
        CpuAdLoader.CpuAdObservable first = new CpuAdLoader.CpuAdObservable();
        CpuAdLoader.CpuAdObservable second = new CpuAdLoader.CpuAdObservable();
        TestObserver<Object> firstObserver = new TestObserver<>();
        TestObserver<Object> secondObserver = new TestObserver<>();
        first.subscribe(firstObserver);
        second.subscribe(secondObserver);
        loader.getPendingCallbacks().add(first);
        loader.getPendingCallbacks().add(second);

        // The Baidu stand-in answers "no fill": the first waiting request fails with that message.
        loader.getManager().loadAd(1, 1022, true);
        firstObserver.assertError(e -> e instanceof BaiduAdException && e.getMessage().contains("unit-1"));

        loader.getAdListener().onAdLoaded(Collections.emptyList());
        secondObserver.assertValue(Collections.emptyList());
        secondObserver.assertComplete();
        assertEquals(0, loader.getPendingCallbacks().size());
    }
}
