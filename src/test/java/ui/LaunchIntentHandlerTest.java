package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.main2.MainActivity;
import app.ui.launch.LaunchIntentHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launch: an incoming intent goes on to the main screen with its data link and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class LaunchIntentHandlerTest {

    @Test
    public void launchOpensTheMainScreenCarryingTheDataLink() {
        // The caller hands in the screen it runs on.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Intent incoming = new Intent().setData(Uri.parse("app://open/page")).putExtra("x", 1);
        assertEquals(0, new LaunchIntentHandler().resolve(screen, incoming));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse("app://open/page"), started.getData());
        assertEquals(null, started.getExtras());
    }
}
