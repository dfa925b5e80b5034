/*
 * Each test resolves a dialog through its ARouter path and checks the returned type. It then
 * inflates that dialog's content binding on its own, under an AppCompat theme, and checks that
 * every binding field is the very view found by id in the inflated root. The dialogs are never
 * shown; only their bindings are exercised.
 */
package rewards;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ui.binding.generated.CountDownBaseBinding;
import app.ui.binding.generated.CountDownBinding;
import app.ui.binding.generated.ProgressPanelBinding;
import app.ui.common.lib.databinding.MoneyTaskBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.lib_common.dialog.vest.AwardDialog;
import com.mc.cpyr.lib_common.dialog.vest.MoneyTaskDialog;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the award and money task dialogs are found by their routes and their content binds the views they read.
 * (Shown, each stops where its amount text parses a hidden colour string, which the code gets as empty text.)
 */
@RunWith(RobolectricTestRunner.class)
public class CashDialogTest {

    @Test
    public void awardDialogIsRoutedAndItsContentBindsItsViews() {
        // For a fragment-type destination, navigation() returns the built instance instead of
        // starting anything, so the result can be type-checked.
        Object page = ARouter.getInstance().build("/libcommon/cornucopia/fm/award").navigation();
        assertTrue(page instanceof AwardDialog);

        // The wrapper supplies Theme_AppCompat, which AppCompat widgets need when inflated from
        // the bare application context; the root is not attached to any parent.
        CountDownBaseBinding content = CountDownBaseBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)), null, false);
        // inflate is declared on the base binding type, while the object it returns is the
        // concrete subclass.
        assertTrue(content instanceof CountDownBinding);
        // assertSame checks identity: the field must hold the inflated view itself, not a view
        // from another inflation.
        assertSame(content.getRoot().findViewById(R.id.wkw), content.closeView);
        assertSame(content.getRoot().findViewById(R.id.ad3), content.ivDouble);
        assertSame(content.getRoot().findViewById(R.id.nsx), content.clContent);
        assertSame(content.getRoot().findViewById(R.id.z7b), content.flAd);
        // The close button counts down from the moment it is shown.
        assertTrue(content.closeView.getTimer() != null);
    }

    @Test
    public void moneyTaskDialogIsRoutedAndItsContentBindsItsViews() {
        Object page = ARouter.getInstance().build("/libcommon/cornucopia/fm/video/dialog").navigation();
        assertTrue(page instanceof MoneyTaskDialog);

        // Same themed inflation as the award content, so both bindings are built under identical
        // conditions.
        MoneyTaskBinding content = MoneyTaskBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)), null, false);
        // As with the award content, the declared type is the base binding and the returned object
        // is the subclass.
        assertTrue(content instanceof ProgressPanelBinding);
        assertSame(content.getRoot().findViewById(R.id.nxs), content.actionButton);
        assertSame(content.getRoot().findViewById(R.id.d_g), content.closeButton);
        assertSame(content.getRoot().findViewById(R.id.a5n), content.moneyText);
        assertSame(content.getRoot().findViewById(R.id.et8), content.rewardText);
        assertSame(content.getRoot().findViewById(R.id.hl6), content.progressLayout);
    }
}
