package adapters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vimedia.core.kinetic.config.ADConfig;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.ad.listener.Registry2;
import app.ad.model.slot.SlotList;
import app.core.manager.CoreManager;
import app.core.manager.FeatureConfig;
import app.core.manager.SdkManagerHub;
import app.data.resource.Resource;
import app.support.startup.StartupInstaller;

/**
 * An ad config stored where the SDK's core keeps it (VigamePrefs.xml, ConfigAD2), reaching the ad positions as at the
 * start: the launcher's agreement starts the SDK, whose config listener fills the positions the facade loads.
 * {@link #restore()} puts back what it changed.
 */
public final class StoredAdConfig {
    /** The page the ads show on. */
    public final FragmentActivity activity;
    private final File prefs;
    private final boolean initializedBefore;
    private final boolean coreStartedBefore;
    private final ADConfig configBefore;
    private final Resource<SlotList> slotsBefore;

    /** Stores the config of these {@code adposition} elements and starts the SDK with it. */
    public StoredAdConfig(String positions) throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CoreManager core = CoreManager.instance();
        prefs = new File(core.application.getFilesDir(), "VigamePrefs.xml");
        prefs.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(prefs)) {
            out.write("<prefs><ConfigAD2>" + ("<ad>" + positions + "</ad>").replace("<", "&lt;").replace(">", "&gt;")
                    + "</ConfigAD2></prefs>");
        }
        StartupInstaller.INSTANCE.getInitialized().clear();
        StartupInstaller.install(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        initializedBefore = SdkManagerHub.sdkInitialized;
        coreStartedBefore = core.hasSplash;
        configBefore = core.adConfig;
        slotsBefore = Registry2.holder.INSTANCE.get().handlers.getValue();
        SdkManagerHub.sdkInitialized = false;
        core.hasSplash = false;
        SdkManagerHub.initSdk(app, new FeatureConfig(new FeatureConfig.SwitchFlags(), null));
        for (int i = 0; i < 300 && Registry2.holder.INSTANCE.get().handlers.getValue() == slotsBefore; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public void restore() {
        prefs.delete();
        SdkManagerHub.sdkInitialized = initializedBefore;
        CoreManager.instance().hasSplash = coreStartedBefore;
        CoreManager.instance().adConfig = configBefore;
        Registry2.holder.INSTANCE.get().handlers.setValue(slotsBefore);
    }
}
