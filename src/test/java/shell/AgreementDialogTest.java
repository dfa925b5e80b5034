package shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.ActivityRouter;
import app.main.feature.ui.agreement.AgreementDialog;
import app.main2.MainActivity;
import app.repo.kv.lite.SpKvStore;
import app.storage.MmkvStore;

/** Job 2: accepting the agreement stores the acceptance time and releases the router's launches. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    @Test
    public void agreeStoresTheTimeAndReleasesTheRouter() {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog();
        dialog.show2(activity.getSupportFragmentManager(), "agreement");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        long before = System.currentTimeMillis();
        ActivityRouter.dispatch(app, new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.agreementBinding.getAgreeButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SpKvStore.INSTANCE.getLong2("", 0L) >= before);
        assertTrue(MmkvStore.Companion.readCachedLong().getMmkv().decodeLong("", 0L) >= before);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the held launch starts once the agreement is accepted", started);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
