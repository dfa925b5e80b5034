/*
 * Puts one topic into the widget's shared state, builds HotListService, and applies rows from its
 * factory into a parent so the test can check which views each row shows. The second case starts
 * WebPageActivity with one extra, then checks the url the web view loaded, the title text, and
 * that the close button finishes the page.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import android.view.View;
import android.widget.FrameLayout;
import app.base.component.AppHolder;
import app.model.parcel.ParcelPayload;
import app.multitype.model.Section;
import app.news.webpage.WebPageActivity;
import app.ui.binding2.WebDetailBinding;
import com.vellafen.apiimpl.news.appwidget.hot.HotListService;
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider;
import java.util.ArrayList;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The widget's hot list rows and the topic page a row or the query opens. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicPageTest {

    @Test
    public void widgetListShowsRankedTopicsAndEmptyRows() {
        Section state = new Section();
        // The row factory reads this state. Its single topic's link is also the text the first row
        // shows.
        state.type = 3;
        state.children = new ArrayList<>();
        ParcelPayload topic = new ParcelPayload();
        topic.setLink("flood warning");
        state.children.add(topic);
        // The state is static and shared, so it is set before the service and its factory are
        // created.
        HotWidgetProvider.state.set(state);

        RemoteViewsService service = Robolectric.buildService(HotListService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(new Intent());
        rows.onCreate();
        FrameLayout parent = new FrameLayout(AppHolder.INSTANCE.getApp());
        // The RemoteViews are applied into real views so that the text and visibility of each row
        // can be read.
        View first = rows.getViewAt(0).apply(AppHolder.INSTANCE.getApp(), parent);
        assertTrue(((TextView) first.findViewById(R.id.bdn)).getText().toString().endsWith("flood warning"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.b0j).getVisibility());
        // Row 1 is asked for even though there is only one topic. That row has b0j gone and jnq
        // visible, the reverse of the topic row.
        View second = rows.getViewAt(1).apply(AppHolder.INSTANCE.getApp(), parent);
        assertEquals(View.GONE, second.findViewById(R.id.b0j).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.jnq).getVisibility());
    }

    @Test
    public void topicPageLoadsItsUrlAndCloses() {
        // The page's extra names are hidden strings (""): one extra serves as its title and its address.
        Intent intent = new Intent(AppHolder.INSTANCE.getApp(), WebPageActivity.class).putExtra("", "https://news.test/topic");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        WebDetailBinding binding = page.getBinding();
        // The shadow records the last url passed to loadUrl.
        assertEquals("https://news.test/topic", shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals("https://news.test/topic", binding.titleView.getText().toString());

        binding.closeButton.performClick();
        assertTrue(page.isFinishing());
    }
}
