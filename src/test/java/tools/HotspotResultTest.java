/*
 * Checks how HotspotResultConsumer applies a loaded Resource to its host page. A Host subclass
 * inflates the loading layout and hands its binding to the base class. The consumer is then fed a
 * status-0 resource carrying a child Fragment, which must hide the toolbar area and place the
 * fragment in content_layout. It is then fed a status-1 resource with a message and no data, which
 * must show the area with the message and hide the loading bar.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.data.resource.Resource;
import app.hotspot.ui.HotspotResultConsumer;
import app.ui.binding.ContentLoadingBinding;
import com.vellafen.module.dazibao.ui.video.VideoScaleFragment;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A loaded child page goes into the host's content area; with none, the loading layout shows the message. */
@RunWith(RobolectricTestRunner.class)
public class HotspotResultTest {
    /** The host with the loading layout bound, as its missing page layout would give it. */
    public static class Host extends VideoScaleFragment {
        /**
         * The layout is inflated without being attached, because the fragment manager attaches the
         * returned root to the container.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View root = inflater.inflate(R.layout.loading_status, container, false);
            root.setTag("layout/loading_status_0");
            // The binding set here is the one host.getMBinding() returns to the test.
            setMBinding(new ContentLoadingBinding(null, root));
            return root;
        }
    }

    @Test
    public void aLoadedPageFillsTheContentAreaAndNoneShowsTheMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ContentLoadingBinding binding = (ContentLoadingBinding) host.getMBinding();
        HotspotResultConsumer<Object> consumer = new HotspotResultConsumer<>(host);

        Fragment page = new Fragment();
        // Status 0 with a Fragment as data is the loaded case.
        consumer.accept(new Resource<>(0, null, page));
        // The child fragment transaction commits only once the main looper runs, so idling comes
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.toolbarLayout.getVisibility());
        assertSame(page, host.getChildFragmentManager().findFragmentById(R.id.content_layout));

        // Status 1 with a message and null data is the empty case; no idle is needed because the
        // views are checked right away.
        consumer.accept(new Resource<>(1, "no hot words", null));
        assertEquals(View.VISIBLE, binding.toolbarLayout.getVisibility());
        assertEquals(View.GONE, binding.loadingBar.getVisibility());
        assertEquals("no hot words", binding.subtitleText.getText().toString());
    }
}
