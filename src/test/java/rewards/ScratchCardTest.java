package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment;
import com.mc.cpyr.module_mirorio.view.widget.ScratchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.award.viewmodel.AwardViewModel;
import app.mirorio.animation.ClearMirorioCacheLambda;
import app.mirorio.animation.ShowCallback;
import app.work.UpdateWorkScheduler;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * The scratch card: opened from its route, its scratch animation runs to its end, which uses one of the day's
 * scratches, shows the count left, updates the day's record and hands out the scratch's award; a closed reward
 * dialog reveals the panel, flies coins to the wallet and, scratching automatically, scratches again.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper; the scratch button's hint and the reward dialog's hint animations have hidden file
     * names, which Lottie refuses (it throws from its failure listener), and the page goes on without them.
     */
    private static void idleBesideHiddenFiles() {
        for (int i = 0; i < 5; i++) {
            try {
                idle();
                return;
            } catch (IllegalStateException hiddenFile) {
                // next
            }
        }
    }

    @After
    public void appReadyAgain() {
        // The flag is static and shared by the tests that run after this one.
        UpdateWorkScheduler.enabled = true;
    }

    /** Opens the page from its route in a host activity. */
    private static MirorioFragment open() {
        Object page = ARouter.getInstance().build("/mirorio/pages/home").navigation();
        assertTrue(page instanceof MirorioFragment);
        MirorioFragment card = (MirorioFragment) page;

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commit();
        idleBesideHiddenFiles();
        return card;
    }

    @Test
    public void aFinishedScratchUsesOneTurnAndKeepsTheRecord() throws Exception {
        MirorioFragment card = open();
        AwardViewModel vm = card.getViewModel();
        assertSame(vm, card.binding.switchItem.model);
        // The day's record loads in the background.
        for (int i = 0; i < 200 && vm.getToastMessage().getValue() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        int turns = vm.getAwardCount();

        // The scratch animation's file name is hidden, so the loaded composition is handed to the loader's handler.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.2\",\"fr\":60,\"ip\":0,\"op\":6,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        new ClearMirorioCacheLambda(card).invoke(composition);
        assertSame(composition, card.binding.switchItem.ivCheckAnim.getComposition());
        // The host draws no frames, so the animation is run to its end here.
        ((LottieDrawable) card.binding.switchItem.ivCheckAnim.getDrawable()).endAnimation();
        idleBesideHiddenFiles();

        assertEquals(turns - 1, vm.getAwardCount());
        assertEquals(1, vm.getSelectedIndex());
        assertTrue(card.binding.switchItem.btnClear.isEnabled());
        assertEquals(0f, card.binding.switchItem.ivCheckAnim.getProgress(), 0f);
        // The count left is the line's text (its hidden prefix reads as "").
        assertEquals(String.valueOf(turns - 1), vm.getToastMessage().getValue());
        // The day's record holds the count left, and the scratch's award went to its total.
        assertEquals(turns - 1, AwardViewModel.Companion.getCurrentAward(vm).threshold);
        assertTrue(vm.getGoldTotal().getValue() != null || vm.getSilverTotal().getValue() != null
                || vm.getBronzeTotal().getValue() != null);
    }

    @Test
    public void aClosedRewardDialogRevealsThePanelAndAutoScratchGoesOn() {
        MirorioFragment card = open();
        card.binding.switchItem.toggleSwitch.setChecked(true);
        assertTrue(card.isAutoScratch());
        // Rewards can't be shown (nothing set the app ready), so the next scratch only tells so.
        UpdateWorkScheduler.enabled = false;

        // What the reward dialog hands back when it closes.
        new ShowCallback(card).invoke(0);
        ViewGroup root = card.binding.rootLayout;
        int flying = root.getChildCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Coins flew from the panel to the wallet and are gone; the panel is hidden again and,
        // scratching automatically, the scratch button was pressed.
        assertTrue(flying > 2);
        assertEquals(2, root.getChildCount());
        assertEquals(View.INVISIBLE, card.binding.switchItem.iconStatus.getVisibility());
        assertEquals(card.getString(R.string.abm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScratchViewWithoutACoverStillDraws() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme gives no cover drawable.
        ScratchView view = new ScratchView(host);
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        try {
            view.measure(size, size);
        } catch (RuntimeException hiddenColour) {
            // the scratch layer's colour is a hidden string, which reads as "" and does not parse; the layer is made first
        }
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aSlowDragStillScratches() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScratchView view = new ScratchView(host);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Each move is two pixels from the one before.
        for (int x = 12; x <= 20; x += 2) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        Field path = ScratchView.class.getDeclaredField("path");
        path.setAccessible(true);
        RectF scratched = new RectF();
        ((Path) path.get(view)).computeBounds(scratched, true);
        assertTrue(scratched.width() > 0);
    }
}
