/*
 * Checks the stage list adapter by laying out a real RecyclerView with three Span stages. It reads
 * each row's claim button for being enabled and the third row's progress text. It then clicks the
 * first row's claim button and checks the position given to the child-click listener.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.model2.CacheConfig.Span;
import app.lottery.module.ui.view.listener.adapter.LotteryRecordAdapter;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the wheel's stage list shows each stage's spins, lets a reached stage be claimed and reports the claim tap. */
@RunWith(RobolectricTestRunner.class)
public class LotteryStagesTest {

    @Test
    public void reachedStageCanBeClaimedAndFinishedStageCannot() {
        // The rows these stages produce: the first (10 of 10, flag true) is claimable, the second
        // (10 of 10, flag false) is not, and the third (3 of 20) shows 3/20 and is not claimable.
        List<Span> stages = new ArrayList<>();
        stages.add(new Span(10, 1, 10, true));
        stages.add(new Span(10, 2, 10, false));
        stages.add(new Span(3, 3, 20, false));
        LotteryRecordAdapter adapter = new LotteryRecordAdapter(stages);
        // A one-slot array so the lambda can write to it; -1 stays if no claim is reported.
        int[] claimed = {-1};
        adapter.setOnItemChildClickListener((a, view, position) -> claimed[0] = position);

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        // The host is measured and laid out at a fixed 1080x1920 so the RecyclerView creates its
        // rows; without this layout pass it would have no children to count or click.
        host.addView(list, new FrameLayout.LayoutParams(1080, 1920));
        host.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());

        View reached = list.getChildAt(0).findViewById(R.id.cp7);
        View finished = list.getChildAt(1).findViewById(R.id.cp7);
        View pending = list.getChildAt(2).findViewById(R.id.cp7);
        assertTrue(reached.isEnabled());
        assertFalse(finished.isEnabled());
        assertFalse(pending.isEnabled());
        assertTrue(((android.widget.TextView) list.getChildAt(2).findViewById(R.id.u64)).getText().toString().endsWith("3/20"));

        reached.performClick();
        assertEquals(0, claimed[0]);
    }
}
