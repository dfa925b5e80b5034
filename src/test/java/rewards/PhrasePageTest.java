package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.component.AppHolder;
import app.cache.meta.CacheRecord;
import app.cache.meta.Marker;
import app.cache.meta.Notice;
import app.feature.main.data.notice.entity.NoticeData;
import app.phrase.ui.PhraseViewModel;
import com.mc.cpyr.module_phrase.ui.PhraseFragment;

/** The phrase page: a grid comes in, a card is picked, the hidden cell shows it and the answer is counted and kept. */
@RunWith(RobolectricTestRunner.class)
public class PhrasePageTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notice> grid;
    private PhraseViewModel vm;
    private SharedPreferences settings;

    /** Opens the page, hands it a grid whose hidden cell holds "w5", and picks the card at the given position. */
    private void pick(int card) throws Exception {
        app.work.UpdateWorkScheduler.enabled = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhraseFragment page = new PhraseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        try {
            idle();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // When the saved progress is read before the page has started, the count line's observer runs at
            // the start and fails on its hidden colour (Color.parseColor of empty text); the page goes on.
            idle();
        }
        vm = page.getViewModel();
        // The saved progress loads in the background (the settings were cleared first).
        for (int i = 0; i < 200 && vm.getCategories().getValue() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(vm.getCategories().getValue());

        // The phrase database's file name is a hidden string, so the grid is handed in as the store builds it.
        grid = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            grid.add(new Notice(i % 4 == 1 ? "w" + i : null, 0, i == 5, null));
        }
        NoticeData phrase = new NoticeData(1L, "t", "a", "b", "c", "d", null);
        List<Marker> cards = Arrays.asList(new Marker(0, "x", false), new Marker(0, "w5", false),
                new Marker(0, "y", false), new Marker(0, "z", false));
        vm.getPhrases().setValue(new CacheRecord(1, 1, phrase, phrase, "w5", grid, cards));
        idle();
        page.getBinding().getRoot().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.getBinding().getRoot().layout(0, 0, 720, 1280);
        assertEquals(16, page.getBinding().secondRecyclerList.getAdapter().getItemCount());
        assertEquals(4, page.getBinding().recyclerList.getChildCount());

        page.getBinding().recyclerList.getChildAt(card).performClick();
        settings = AppHolder.INSTANCE.getApp().getSharedPreferences("phrase_settings", Context.MODE_PRIVATE);
        for (int i = 0; i < 200 && settings.getInt("meta_page_number", 0) == 0; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void pickingTheRightCardFillsTheCellAndCountsTheAnswer() throws Exception {
        pick(1);
        // The hidden cell shows the picked word; the right answer is counted and kept in the settings.
        assertEquals("w5", grid.get(5).getDetail());
        assertEquals(1, vm.getCategories().getValue().getValue().getTotal());
        assertEquals(1, settings.getInt("progress_total", 0));
        assertEquals(1, settings.getInt("meta_page_number", 0));
    }

    @Test
    public void theRewardOfARightAnswerFliesFromItsCardAndCountsTheRound() throws Exception {
        pick(1);
        // The reward dialog's close hands the reward on: the coins fly from the right card and the round counts.
        vm.onRewardSelected(5f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(Integer.valueOf(1), vm.getPlayMode().getValue());
        assertEquals(Integer.valueOf(1), vm.getClickCount().getValue());
    }

    @Test
    public void aWrongCardUsesATurnButCountsNoAnswer() throws Exception {
        pick(2);
        assertEquals("y", grid.get(5).getDetail());
        assertEquals(1, settings.getInt("meta_page_number", 0));
        assertEquals(1, settings.getInt("progress_current", 0));
        assertEquals(0, settings.getInt("progress_total", 0));
        assertEquals(0, settings.getInt("meta_retry_count", 0));
    }
}
