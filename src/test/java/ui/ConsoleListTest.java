package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.config.RemoteConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.AppBootstrap;
import app.props.console.ConsoleFragment;
import app.props.console.ConsoleFragment2;
import app.props.console.ConsolePrompt;
import app.repo.kv.lite.SpKvStore;
import app.storage.MmkvStore;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The console asks for its code, in a masked field, on the eighth tick; the main console lists its items, the app version among them; the online-config console lists its items, each showing what the current session holds. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleListTest {
    /**
     * Runs the main looper. The start's background work (the daily alive work) reads its hidden keys, which share the
     * "" entry, as another type and crashes to the app's handler, whose exit the host refuses; when that lands on the
     * main thread it is not the console's, so it is printed and the console's own checks follow.
     */
    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException refusedExit) {
            refusedExit.printStackTrace();
        }
    }


    @Test
    public void consoleShowsTheSessionItemsAndStoresItsSwitch() throws Exception {
        RemoteConfig boot = new RemoteConfig();
        boot.setFallbackHostText("backup.host");
        ConfigPayload payload = new ConfigPayload();
        payload.setBootConfig(boot);
        SessionManager.storeSession(payload);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
        // The store's hidden key names all read as "": clear what the start's work left under that one name.
        SpKvStore.INSTANCE.getPrefs().edit().clear().commit();
        ConsoleFragment2 console = new ConsoleFragment2();
        console.showForResult(activity.getSupportFragmentManager(), "console");
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            idle();
            list = console.getView() == null ? null : console.getRecyclerView();
            if (list != null && list.getChildCount() == 3
                    && "backup.host".contentEquals(text(list, 1))) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("backup.host", text(list, 1).toString());
        assertTrue(console.getDialog().isShowing());
    }

    @Test
    public void mainConsoleListsItsItemsWithTheAppVersion() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsoleFragment console = new ConsoleFragment();
        // The host's package has no install time, which a device's has and the console's rows read.
        AppBootstrap.DeviceInfo.INSTANCE.setInstallTime(System.currentTimeMillis());
        console.showForResult(activity.getSupportFragmentManager(), "console");
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            idle();
            list = console.getView() == null ? null : console.getRecyclerView();
            if (list != null && list.getAdapter() != null && "1.01)".contentEquals(text(list, 2))) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("1.01)", text(list, 2).toString());
    }

    @Test
    public void theEighthTickAsksForTheCodeInAMaskedField() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsolePrompt prompt = new ConsolePrompt(activity);
        // The flag's hidden key reads as "", as does the agreement time's: the flag's entry holds that time.
        Object earlier = prompt.getStore().getAll().get(prompt.getFlagKey());
        MmkvStore.Companion.store().saveLong2(System.currentTimeMillis());
        try {
            for (int i = 0; i < 7; i++) prompt.run();
            assertNull(ShadowDialog.getLatestDialog());
            prompt.run();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            EditText code = codeField(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertTrue(code.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        } finally {
            if (earlier instanceof Long) prompt.getStore().encode(prompt.getFlagKey(), (Long) earlier);
            else prompt.getStore().removeValueForKey(prompt.getFlagKey());
        }
    }

    private static EditText codeField(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = codeField(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static CharSequence text(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? "" : ((TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(1)).getText();
    }
}
