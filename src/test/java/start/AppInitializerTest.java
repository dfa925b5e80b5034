/*
 * Reads the state the start leaves behind to show that the initializer ran. The component holder
 * holds an AppInfoImpl, and the SDK hub saw both the base-context attach and the create.
 * CoreManager has its application, the kinetic SDK is initialized, and the log sink holds a
 * LogWriter.
 */
package start;

import static org.junit.Assert.assertTrue;

import app.component.info.AppInfoImpl;
import app.component2.AppComponentHolder;
import app.core.manager.CoreManager;
import app.core.manager.SdkManagerHub;
import app.kinetic.init.KineticSdk;
import app.kinetic.log.LogWriter;
import app.logging2.LogcatSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's callback list finds app.init.AppInitializer by name and runs it: SDK hub attached and created, log sink set. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Test
    public void startRunsTheAppInitializer() {
        // Fetching the application first makes sure its start has run before the static state
        // below is read.
        RuntimeEnvironment.getApplication();
        assertTrue(AppComponentHolder.Companion.getHolderLazy().getValue().appComponent instanceof AppInfoImpl);
        assertTrue(SdkManagerHub.baseContextAttached);
        assertTrue(CoreManager.instance().application != null);
        assertTrue(KineticSdk.Companion.getInstance().initialized.get());
        assertTrue(SdkManagerHub.applicationCreated);
        assertTrue(LogcatSink.Companion.getInstance().value instanceof LogWriter);
    }
}
