/*
 * Walks PermissionRequester's settings loop on a fresh activity. showSettingsDialog adds a
 * SettingsDialogFragment. Its negative button swaps in a RetrySettingsDialogFragment without
 * answering the callback, and the retry dialog's positive button answers true exactly once. The
 * main looper is idled after each click so posted fragment transactions run before the next
 * lookup.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.splash.loader.PermissionRequester;
import app.ad.splash.ui.dialog.PermissionDialogBinding;
import app.ad.splash.ui.dialog.RetrySettingsDialogFragment;
import app.ad.splash.ui.dialog.SettingsDialogFragment;

/** The permission settings loop: declining the settings dialog asks again in the retry dialog, whose OK ends the loop. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingsDialogTest {

    @Test
    public void decliningAsksAgainAndOkEndsTheLoop() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        PermissionRequester.INSTANCE.showSettingsDialog(host, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsDialogFragment first = find(host, SettingsDialogFragment.class);
        assertNotNull("the settings dialog is shown", first);
        ((PermissionDialogBinding) first.getBinding()).negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RetrySettingsDialogFragment retry = find(host, RetrySettingsDialogFragment.class);
        assertNotNull("declining opens the retry dialog", retry);
        // Declining the first dialog does not reach the callback yet.
        assertTrue(answers.isEmpty());
        ((PermissionDialogBinding) retry.getBinding()).positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        // OK in the retry dialog answers true.
        assertTrue(answers.get(0));
    }

    /**
     * Returns the first attached fragment whose class is exactly type, excluding subclasses, or
     * null when none is attached; the == check keeps one dialog class from matching another that
     * extends it.
     */
    private static <T extends Fragment> T find(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type == f.getClass()) return type.cast(f);
        }
        return null;
    }
}
