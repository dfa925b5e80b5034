/*
 * Checks the report reason list: nine reasons, the label at position 7, and that each tap reports
 * the reason's code, an original flag and the previously selected position.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dp.sdk.core.impl.report.ReportAdapter;

@RunWith(RobolectricTestRunner.class)
public class ReportReasonsTest {
    @Test
    public void tappingAReasonReportsItWithThePreviousSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picks = new ArrayList<>();
        // Each pick is logged as "code:isOriginal:previous" so one string comparison checks all
        // three values.
        ReportAdapter adapter = new ReportAdapter(activity, (reason, isOriginal, previous) ->
                picks.add(reason.code + ":" + isOriginal + ":" + previous));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        // A tall layout makes all nine rows bind, so every position has a view holder.
        list.layout(0, 0, 1080, 5000);

        assertEquals(9, adapter.getItemCount());
        RadioButton plagiarism = radioAt(list, 7);
        assertEquals("抄袭", plagiarism.getText().toString());
        plagiarism.performClick();
        assertTrue(plagiarism.isChecked());
        // Tapping position 0 after position 7 tells the listener that position 7 was the earlier
        // choice.
        radioAt(list, 0).performClick();

        assertEquals(2, picks.size());
        // The first pick reports -1 as the previous position, since nothing was selected before
        // it.
        assertEquals("321:true:-1", picks.get(0));
        assertEquals("318:false:7", picks.get(1));
    }

    private static RadioButton radioAt(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ttdp_item_radio_btn);
    }
}
