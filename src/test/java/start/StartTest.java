package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.base.component.AppHolder;
import app.base.component.priority.HourlyForecast;
import app.main2.MainActivity;
import app.splash4.SplashActivity;
import app.support.global.GlobalHandlers;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.dragonking.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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

    @Test
    public void splashGoesOnToTheMainScreenWithItsPager() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getViewPager());
        assertNotNull(main.getTabLayout());
    }
}
