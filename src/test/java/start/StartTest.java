package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.base.component.AppHolder;
import app.base.component.priority.HourlyForecast;
import app.support.global.GlobalHandlers;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.dragonking.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsThroughItsInitializer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // attachBaseContext built the component and loaded the callback list; onCreate set the handler.
        assertTrue(AppHolder.INSTANCE.getHasComponent());
        assertTrue(AppHolder.INSTANCE.getApp() instanceof App);
        assertNotNull(HourlyForecast.getInstance().getCallbacks());
        assertNotNull(GlobalHandlers.getHandler());
        // App.onCreate set up the router the screens look their pages up in (it throws when not set up).
        assertNotNull(ARouter.getInstance());
    }
}
