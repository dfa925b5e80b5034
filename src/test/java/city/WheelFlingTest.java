package city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wheel.view.FlingListener;

/** A fling on the wheel scrolls it, slowing down each 5 ms tick, until the speed runs out and the fling stops. */
@RunWith(RobolectricTestRunner.class)
public class WheelFlingTest {

    @Test
    public void flingScrollsTheWheelUntilItsSpeedRunsOut() throws Exception {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        assertTrue(new FlingListener(wheel).onFling(null, null, 0f, 1000f));
        long end = System.currentTimeMillis() + 5000;
        while (wheel.mFuture != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNull("the fling stopped", wheel.mFuture);
        // speeds 1000, 980, ..., 40 px/s for 5 ms each
        assertEquals(-127.4f, wheel.totalScrollY, 0.01f);
    }
}
