package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ad.listener.Registry2;
import app.ad.model.slot.SlotList;
import app.core.manager.CoreManager;
import app.core.manager.SdkManagerHub;
import app.data.resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/** KineticSdk's config listener, set up at start, hears the SDK hub's start and hands the stored ad config's positions on. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigListenerTest {

    @Test
    public void sdkStartHandsTheStoredAdPositionsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the core reads its stored configs from its own application's files (the first App of this JVM)
        File dir = CoreManager.instance().application.getFilesDir();
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "VigamePrefs.xml"))) {
            out.write("<prefs><ConfigAD2>&lt;ad&gt;&lt;adposition name=\"home_banner\" type=\"banner\" position=\"p1\"/&gt;&lt;/ad&gt;</ConfigAD2></prefs>");
        }
        Resource<SlotList> before = Registry2.holder.INSTANCE.get().handlers.getValue();

        // the SDK starts once a JVM: undo an earlier test's start (the launcher's agreement)
        SdkManagerHub.sdkInitialized = false;
        CoreManager.instance().hasSplash = false;
        SdkManagerHub.initSdk(app, null);
        Resource<SlotList> result = before;
        for (int i = 0; i < 300 && result == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = Registry2.holder.INSTANCE.get().handlers.getValue();
            if (result == before) {
                Thread.sleep(10);
            }
        }
        assertNotSame("the ad config reaches the ad positions", before, result);
        assertEquals(0, result.status);
        assertEquals("p1", result.data.findEntry("home_banner", 0).getValue());
    }
}
