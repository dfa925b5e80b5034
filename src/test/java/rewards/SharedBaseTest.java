/*
 * Covers two shared pieces of the app's base. The KvStore key-value singleton is exercised on a
 * worker thread. The Glide registry's model loader for AppIconRequest is driven directly through
 * its DataFetcher, using a Result callback that keeps whichever of data or error comes back.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.loader.request.AppIconRequest;
import app.repo.kv.lite.KvStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 11: the key-value Room database keeps values; Glide starts with the app's module and loads app icons. */
@RunWith(RobolectricTestRunner.class)
public class SharedBaseTest {

    @Test
    public void keyValueDatabaseKeepsTheLastValueOfAKey() throws Exception {
        // Two slots the worker fills: the value read after two writes to the same key, and the
        // value of a key never written.
        String[] read = new String[2];
        // The program reaches the database off the main thread, as Room requires.
        Thread worker = new Thread(() -> {
            KvStore.INSTANCE.putString("wallet", "8.88");
            KvStore.INSTANCE.putString("wallet", "9.50");
            read[0] = KvStore.INSTANCE.getString("wallet");
            read[1] = KvStore.INSTANCE.getString("missing");
        });
        worker.start();
        // The join waits at most 20 seconds; if the worker has not finished by then, the slots
        // stay null and the asserts fail instead of hanging.
        worker.join(20000);
        assertEquals("9.50", read[0]);
        // A key that was never written reads as the empty string, not null.
        assertEquals("", read[1]);
    }

    @Test
    public void glideLoadsAnInstalledAppsIconAndFailsAnEmptyPackage() {
        Application app = RuntimeEnvironment.getApplication();
        AppIconRequest installed = new AppIconRequest(app.getPackageName(), null, "");
        List<ModelLoader<AppIconRequest, ?>> loaders = Glide.get(app).getRegistry().getModelLoaders(installed);
        assertFalse("the app's Glide module registers the icon loader", loaders.isEmpty());

        // The first registered loader serves both requests, the installed package and the empty
        // one.
        Result ok = load(loaders.get(0), installed);
        assertNotNull(ok.data);
        assertNull(ok.error);

        Result failed = load(loaders.get(0), new AppIconRequest("", null, ""));
        assertNull(failed.data);
        assertNotNull(failed.error);
    }

    /**
     * Collects the fetcher's outcome; load reads the fields right after loadData returns, so it
     * relies on one of these two methods being called before then.
     */
    static final class Result implements DataFetcher.DataCallback<Object> {
        Object data;
        Exception error;

        @Override
        public void onDataReady(@Nullable Object data) {
            this.data = data;
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            error = e;
        }
    }

    @SuppressWarnings("unchecked")
    private static Result load(ModelLoader<AppIconRequest, ?> loader, AppIconRequest request) {
        Result result = new Result();
        ModelLoader.LoadData<?> data = loader.buildLoadData(request, 48, 48, new Options());
        ((DataFetcher<Object>) data.fetcher).loadData(Priority.NORMAL, result);
        // Only a successful load has its data class checked, and the fetcher must report Drawable.
        if (result.data != null) {
            assertEquals(Drawable.class, data.fetcher.getDataClass());
        }
        return result;
    }
}
