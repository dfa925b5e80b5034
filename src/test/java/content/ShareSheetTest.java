/*
 * Checks that the share sheet builds its entries from the shared feed config and reports the
 * picked one. The config list holds a duplicate, an unknown name and a dislike entry hidden on
 * this sheet, so only two entries remain. Picking an entry passes its name to the listener,
 * dismisses the sheet and clears the listener.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.AppContextHolder;
import app.feed.config.FeedManager;

/** The share sheet lists the configured entries it supports; picking one reports it and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    @Test
    public void sheetListsSupportedEntriesAndReportsThePickedOne() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // copy_link appears twice, "x" is unknown and dislike is hidden below, so the expected
        // list is copy_link once and report.
        FeedManager.getInstance().config.shareItems = new ArrayList<>(Arrays.asList("copy_link", "x", "copy_link", "report", "dislike"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog sheet = new ShareDialog(activity);
        sheet.setDislikeVisible(false);
        final String[] picked = new String[1];
        sheet.listener = item -> picked[0] = item;
        sheet.show();

        assertEquals(2, sheet.adapter.getItemCount());
        RecyclerView list = sheet.recyclerView;
        // The row is created and bound directly, so no layout pass is needed to reach position 1,
        // the report entry.
        RecyclerView.ViewHolder row = sheet.adapter.onCreateViewHolder(list, sheet.adapter.getItemViewType(1));
        sheet.adapter.onBindViewHolder(row, 1);
        assertEquals("举报", ((TextView) row.itemView.findViewById(R.id.ttdp_tv_title)).getText().toString());

        row.itemView.findViewById(R.id.ttdp_ll_channel).performClick();
        assertEquals("report", picked[0]);
        assertFalse(sheet.isShowing());
        assertNull("the listener is cleared on dismissal", sheet.listener);
        // The config is shared by later tests, so the share list is emptied again.
        FeedManager.getInstance().config.shareItems = new ArrayList<>();
    }
}
