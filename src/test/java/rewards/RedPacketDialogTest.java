package rewards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ui.binding.generated.CashDetailBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the red packet dialog is found by its route and its content binds its views. (Shown, it stops where
 * its amount animation parses a hidden colour string, which the code gets as empty text.)
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest {

    @Test
    public void isRoutedAndItsContentBindsItsViews() {
        Object page = ARouter.getInstance().build("/libcommon/cornucopia/fm/red_packet_award/dialog").navigation();
        assertTrue(page instanceof RedPacketDialog);

        CashDetailBinding content = CashDetailBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)), null, false);
        assertSame(content.getRoot().findViewById(R.id.red_packet_confirm), content.confirmButton);
        assertSame(content.getRoot().findViewById(R.id.red_packet_amount), content.hintView);
        assertNotNull(content.progressLayout.binding);
    }
}
