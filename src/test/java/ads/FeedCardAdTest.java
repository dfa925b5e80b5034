/*
 * Drives CardItemDelegate with a stub that is both the installed loader and the ad handle it
 * returns, recording each call with the id of the view it targets. The first bind of an ItemPair
 * requests the pair's ad into the new cell and stores the returned handle on the pair as binder.
 * Binding the same pair into a second cell calls update on that handle instead of requesting
 * again. The @After hook clears the shared loader slot.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.listener.click.AdRenderer;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.ResultCallback;
import app.fontscale.viewholder.CardItemDelegate;
import app.multitype.model.ItemPair;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** A feed's ad cell: the first bind requests the pair's ad into the cell, a later bind moves the loaded ad to the new cell. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardAdTest {

    /** Records what the card asks of the installed loader and of the ad it hands back. */
    static final class RecordingLoader implements Resolver, ViewHostCallback {
        /**
         * Calls in order, each tagged with the id of the host's parent view, so the last assertion
         * checks both the order and the target.
         */
        final List<String> calls = new ArrayList<>();
        AdRequest request;

        @Override public boolean contains(String type) { return true; }

        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) {
            request = item;
            calls.add("request:" + host.getParent().getId());
            // Returning this makes the stub the handle the delegate keeps on the pair, so later
            // binds reach update below.
            return this;
        }

        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) { return true; }

        @Override public boolean accept2(boolean flag) { return flag; }

        @Override public boolean onChange(ViewHost host, AdRenderer old, AdRenderer neu) { return true; }

        @Override public boolean onRemove(ViewHost host, AdRenderer view) { return true; }

        @Override public void close() { }

        @Override public void update(ViewHost host, AdRenderer fallback, AdRenderer parent) {
            // The move must pass on the same two renderers the first request carried, so the
            // delegate reuses the pair's renderers rather than making new ones.
            assertSame(request.fallback, fallback);
            assertSame(request.getParent(), parent);
            calls.add("update:" + host.getParent().getId());
        }
    }

    @After
    public void uninstall() {
        SessionLogger.Companion.getInstance().value = null;
    }

    @Test
    public void firstBindRequestsAdLaterBindMovesIt() {
        RecordingLoader loader = new RecordingLoader();
        SessionLogger.Companion.getInstance().value = loader;
        // LifecycleOwner has one method, so a lambda suffices; the test only checks that this
        // owner is passed through as the request's placement.
        LifecycleOwner owner = () -> null;
        CardItemDelegate delegate = new CardItemDelegate(owner, result -> { });
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        // Two distinct renderers, so the assertions can tell which one lands in fallback and which
        // in the parent slot.
        AdRenderer renderer = (context, parent, ad) -> parent;
        AdRenderer cutout = (context, parent, ad) -> parent;
        ItemPair pair = new ItemPair("feed_card", renderer, cutout);

        RecyclerView.ViewHolder first = delegate.onCreateViewHolder(inflater, list);
        delegate.onBindViewHolder(first, pair);
        assertEquals("feed_card", loader.request.getAdUnitId());
        assertSame(owner, loader.request.getPlacement());
        assertSame(renderer, loader.request.fallback);
        assertSame(cutout, loader.request.getParent());
        // The handle returned by requestAd is stored on the pair, and the second bind finds it
        // there.
        assertSame(loader, pair.binder);

        // A new holder for the same pair, as when a list rebinds an item into a different cell.
        delegate.onBindViewHolder(delegate.onCreateViewHolder(inflater, list), pair);
        // Both cells are inflated from the same layout, so both calls target a view with id
        // R.id.crr: exactly one request, then one update.
        assertEquals("[request:" + R.id.crr + ", update:" + R.id.crr + "]", loader.calls.toString());
    }
}
