/*
 * Checks that the route /cornucopia/fmt/withdraw resolves to WithdrawCashDialog. It also checks
 * that the CashProgressBinding content drives its progress bar from the goal and money it is
 * given. The second test attaches a lifecycle owner the way the dialog does. It then checks that
 * neither the outer binding nor the progress layout's own binding has work left pending.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.generated.CashProgressBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.lib_common.dialog.vest.WithdrawCashDialog;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 4 and 5: the withdraw cash dialog is found by its route, and its content shows the cash progress it is given. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCashDialogTest {

    @Test
    public void isRoutedAndItsContentShowsTheCashProgress() {
        // Called without a context, navigation() returns the routed object itself, so the dialog
        // instance can be type-checked directly.
        Object page = ARouter.getInstance().build("/cornucopia/fmt/withdraw").navigation();
        assertTrue(page instanceof WithdrawCashDialog);

        // The application is wrapped in an AppCompat theme so the layout's AppCompat widgets can
        // inflate.
        CashProgressBinding content = CashProgressBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)), null, false);
        content.progressLayout.setMMax(100);
        content.progressLayout.setMMoney(50f);
        // Advancing the main looper two seconds runs any work queued with a delay after the
        // setters, so the bar is read once it has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ProgressBar bar = content.progressLayout.findViewById(R.id.cash_progress_bar);
        // With a goal of 100 the bar's max is expected to be 70. Its progress is expected to be
        // the money itself, 50, not a share of it.
        assertEquals("the bar ends 30 short of the goal", 70, bar.getMax());
        assertEquals("the bar runs up to the money", 50, bar.getProgress());
    }

    @Test
    public void itsContentRunsItsBindingsOnceTheDialogStarts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashProgressBinding content = CashProgressBinding.inflate(LayoutInflater.from(activity), null, false);
        // As the dialog does on the frame after its view is made: its binding follows the started dialog.
        content.setLifecycleOwner(activity);
        // Idling runs any binding work queued on the main looper before both bindings are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(content.hasPendingBindings());
        assertFalse("the bar's own binding sets its views itself", content.progressLayout.binding.hasPendingBindings());
    }
}
