/*
 * Covers three helpers. InstalledApps is checked on packages installed through the shadow
 * PackageManager, one with the system flag and one without. ReflectHelper is checked calling a
 * public method, an inherited protected method and a missing method. The settings MmkvStore is
 * checked writing a long that is then read back straight from its MMKV.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import app.feature.settings.ui.store.MmkvStore;
import app.settings.InstalledApps;
import app.settings.ReflectException;
import app.settings.ReflectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Job 8: the installed-app check skips system packages, the reflection helper calls up the class chain, the settings store keeps a long. */
@RunWith(RobolectricTestRunner.class)
public class InstalledAppsReflectTest {

    @Test
    public void installedAppsListOnlyNonSystemPackages() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.example.user", 0);
        install(context, "com.example.system", ApplicationInfo.FLAG_SYSTEM);

        // The user package is installed with flags 0 and counts as installed.
        assertTrue(InstalledApps.INSTANCE.isPackageInstalled(context, "com.example.user"));
        // The package with FLAG_SYSTEM is skipped, although it is installed.
        assertFalse(InstalledApps.INSTANCE.isPackageInstalled(context, "com.example.system"));
        // The call is true when any name in the array is installed; the missing "none.here" does
        // not stop the match.
        assertTrue(InstalledApps.INSTANCE.isAnyPackageInstalled(context, new String[]{"none.here", "com.example.user"}));
    }

    @Test
    public void reflectHelperCallsMethodsAndReportsMissingOnes() {
        StringBuilder target = new StringBuilder("ab");
        // invokeMethod wraps the called method's return value as the new target; append returns
        // the same builder, so the target reads "abc".
        ReflectHelper result = new ReflectHelper(target).invokeMethod("append", new Class<?>[]{String.class}, new Object[]{"c"});
        assertEquals("abc", result.target.toString());
        // A protected method of a superclass is found through the declared methods up the chain.
        assertEquals(6, new ReflectHelper(new Child()).invokeMethod("twice", new Class<?>[]{int.class}, new Object[]{3}).target);
        try {
            new ReflectHelper(target).invokeMethod("noSuchMethod", new Class<?>[0], new Object[0]);
            fail();
        } catch (ReflectException e) {
            // Kind 1 is the kind this helper gives for a method that cannot be found.
            assertEquals(1, e.kind);
        }
    }

    @Test
    public void mmkvStoreKeepsTheLong() {
        MmkvStore.Companion.getInstance().putLong(42L);
        // The value is read under the key the store writes to, with 0 as the default, so a missing
        // write would fail the assert.
        assertEquals(42L, MmkvStore.Companion.getInstance().getMmkv().decodeLong("", 0L));
    }

    static class Base {
        protected int twice(int x) {
            return 2 * x;
        }
    }

    static class Child extends Base {
    }

    /**
     * This registers a package through Robolectric's shadow PackageManager, with the given
     * ApplicationInfo flags.
     */
    private static void install(Context context, String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
