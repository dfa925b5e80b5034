package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config.online.SessionManager;
import app.databinding.ListFragmentBinding;
import app.main.home.guide.welcome.WelcomeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

/**
 * The host: starts the app under Robolectric as Android would (the Application from the manifest,
 * then the launcher activity), follows the activities it starts, and prints what each screen shows.
 * Run: mvn -B test -Dtest=start.StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /** The local server comes up first: the host creates the Application before a test runs, and its start reports events. */
    @BeforeClass
    public static void serverFirst() throws java.io.IOException {
        System.out.println("[start] local server stand-in: " + stubs.server.LocalServer.start());
    }

    @Test
    public void run() throws java.io.IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        reportNetwork(app);
        Activity activity = launch(launcherIntent(app));
        agree(activity);
        // Follow the activities that each screen starts, letting time pass as on a device (the background
        // threads, such as WorkManager's and the network clients', get real time to run).
        for (int step = 0; step < 10 && activity != null; step++) {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
            }
            print(activity);
            Intent next = shadowOf(app).getNextStartedActivity();
            activity = next == null ? null : launch(next);
        }
        System.out.println("[start] online config session: " + (SessionManager.currentSession() == null ? "none" : "fetched"));
        System.out.println("[start] events posted to the local server: " + stubs.server.LocalServer.events());
    }

    /**
     * Reports the device's network as Android does: the active network is connected and validated, and the
     * callbacks registered for the default network (WorkManager's network tracker among them) hear of it, so
     * work that needs the network runs.
     */
    public static void reportNetwork(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    /** At the first start the launcher shows the welcome dialog: print it and tap "agree", as a user would. */
    static void agree(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment found = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("agreement") : null;
        if (found instanceof WelcomeDialog) {
            WelcomeDialog dialog = (WelcomeDialog) found;
            System.out.println("[start] dialog " + dialog.getClass().getName());
            print(dialog.requireDialog().getWindow().getDecorView(), "  ");
            ((ListFragmentBinding) dialog.getBinding()).leftButton.performClick();
        }
    }

    public static Intent launcherIntent(Application app) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return intent.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] " + name + " is not in this build");
            return null;
        }
        System.out.println("[start] launching " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    static void print(Activity activity) {
        System.out.println("[start] screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("[start]" + indent + view.getClass().getName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
