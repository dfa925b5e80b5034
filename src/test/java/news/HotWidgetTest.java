package news;

import app.activity.tracking.ActivityTracker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.base.component.AppHolder;
import app.ui.binding2.EditButtonBinding;
import app.widget.hot.update.WidgetUpdater;
import app.multitype.model.Section;
import com.google.common.util.concurrent.ListenableFuture;
import com.vellafen.api.manager.worker.ProxyWorker;
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider;
import com.vellafen.apiimpl.news.ui.hot.HotInputActivity;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import news.hot.worker.HotNewsWorker;
import news.hot.worker.HotTimeWorker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot-news widget: placed, it schedules its workers; its input page saves the query it shows. */
@RunWith(RobolectricTestRunner.class)
public class HotWidgetTest {
    private static final int WIDGET = 11;
    private Application app;
    private AppWidgetManager manager;

    @Before
    public void setUp() {
        // The app the program holds (the first one made in this JVM): the widget code reaches its services through it.
        app = AppHolder.INSTANCE.getApp();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        HotWidgetProvider.state.set(new Section());
        // Activities earlier tests in this JVM left behind would be finished by the input page.
        ActivityTracker.Companion.getTracker().getCreatedActivities().clear();
        manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(WIDGET, new ComponentName(app, HotWidgetProvider.class));
    }

    private List<WorkInfo> unique(String name) throws Exception {
        List<WorkInfo> infos = Collections.emptyList();
        for (int i = 0; i < 100 && infos.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
            if (infos.isEmpty()) Thread.sleep(25);
        }
        return infos;
    }

    private String shownQuery() {
        return ((TextView) shadowOf(manager).getViewFor(WIDGET).findViewById(R.id.aoc)).getText().toString();
    }

    @Test
    public void placedWidgetShowsTheQueryAndRunsItsHotListWork() throws Exception {
        // The system's update draws the widget with the saved query; enabling it schedules the hot list and the clock.
        HotWidgetProvider.Companion.setQuery("typhoon");
        new HotWidgetProvider().onUpdate(app, manager, new int[] {WIDGET});
        assertEquals("typhoon", shownQuery());
        new HotWidgetProvider().onEnabled(app);
        assertFalse(unique(HotNewsWorker.class.getName()).isEmpty());
        assertFalse(unique(HotTimeWorker.class.getName()).isEmpty());
        WorkManager.getInstance(app).cancelAllWork().getResult().get();

        // The proxy worker runs the class its input names (the input key is a hidden string: "").
        Executor executor = Executors.newSingleThreadExecutor();
        Data input = new Data.Builder().putString("", HotNewsWorker.class.getName()).build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableFuture<ListenableWorker.Result> future = new ProxyWorker(app, params).startWork();
        for (int i = 0; i < 200 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(ListenableWorker.Result.success(), future.get());
        // No hot-list config or news SDK here: the list failed (type 2) and stays empty; the work runs again later.
        Section state = HotWidgetProvider.Companion.getState();
        assertEquals(2, state.type);
        assertNull(state.children);
        assertFalse(unique(HotNewsWorker.class.getName()).isEmpty());
    }

    @Test
    public void inputPageSavesTheQueryTheWidgetShows() {
        HotInputActivity page = Robolectric.buildActivity(HotInputActivity.class).setup().get();
        EditButtonBinding binding = page.getBinding();
        binding.inputText.setText("rainstorm");
        binding.saveButton.performClick();

        assertEquals("rainstorm", HotWidgetProvider.Companion.getState().title);
        assertEquals("rainstorm", shownQuery());
        assertTrue(page.isFinishing());
    }
}
