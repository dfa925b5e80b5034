package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.base.component.AppHolder;
import app.main2.MainActivity;
import app.web.intent.IntentHandlerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launch: the app's initializer (the component's base app, which the promo page asks) hands out the launch handler; it opens the main screen with the data link and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class LaunchIntentHandlerTest {

    @Test
    public void theAppsLaunchHandlerOpensTheMainScreenCarryingTheDataLink() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHandlerProvider app = (IntentHandlerProvider) AppHolder.INSTANCE.getBaseAppComponent().getBaseApp();
        Intent incoming = new Intent().setData(Uri.parse("app://open/page")).putExtra("x", 1);
        assertEquals(0, app.getIntentHandler().resolve(screen, incoming));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse("app://open/page"), started.getData());
        assertEquals(null, started.getExtras());
    }
}
