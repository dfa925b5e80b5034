package start;

import androidx.lifecycle.LiveData;
import android.content.SharedPreferences;
import app.config.online.SessionManager;
import androidx.room.RoomDatabase;
import app.config.remote.PrefsCache;
import app.news.manager.NewsCacheManager;
import app.repo.kv.lite.KvStore;
import app.repo.kv.lite.SpKvStore;
import app.storage2.PrefsStore;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import kotlin.Lazy;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host support: all tests share one process, which a device never does, so each test starts from what a fresh
 * start of the app finds.
 * <ul>
 * <li>The app's key-value stores open their preference files once per process, so they keep an earlier test's file,
 * and every hidden key reads as "": one test's value of one type would meet the next test's read of another type
 * (SharedPreferences throws ClassCastException then). They start empty, and so does the key-value database, whose
 * minute-long weather caches would otherwise answer a later test's city from an earlier test's fetch.</li>
 * <li>The host drops what is still queued on the main looper when a test ends. A value posted to the online config
 * session's holder then never arrives, and a LiveData with a post in flight takes no later post, so every later
 * session would be lost. The holder starts with no post in flight.</li>
 * <li>The news cache keeps an earlier test's tabs and rows (which a later refresh of the same load mode answers
 * again), or the loading mark of a refresh that threw (a crash that on a device ends the process), after which no
 * refresh runs. It starts as a new one.</li>
 * </ul>
 */
public class FreshStartReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            SpKvStore.INSTANCE.getPrefs().edit().clear().commit();
        } catch (RuntimeException noAppYet) {
            // the first test: no application has started, so the store was never opened
        }
        clearIfOpened(PrefsStore.prefsLazy);
        clearIfOpened(PrefsCache.INSTANCE.getPrefsLazy());
        clearKeyValueDatabase();
        dropPostInFlight(SessionManager.sessionHolder);
        dropPostInFlight(SessionManager.lastRefreshTime);
        freshNewsCache();
    }

    private static void freshNewsCache() {
        try {
            Constructor<NewsCacheManager> create = NewsCacheManager.class.getDeclaredConstructor();
            create.setAccessible(true);
            NewsCacheManager fresh = create.newInstance();
            NewsCacheManager cache = NewsCacheManager.Companion.getInstance();
            for (Field field : NewsCacheManager.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(cache, field.get(fresh));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearIfOpened(Lazy<? extends SharedPreferences> prefs) {
        if (prefs.isInitialized()) {
            prefs.getValue().edit().clear().commit();
        }
    }

    private static void clearKeyValueDatabase() {
        try {
            Field field = KvStore.class.getDeclaredField("database$delegate");
            field.setAccessible(true);
            Lazy<?> database = (Lazy<?>) field.get(KvStore.INSTANCE);
            if (database.isInitialized()) {
                // Room refuses to clear its tables on the main thread
                Thread clear = new Thread(((RoomDatabase) database.getValue())::clearAllTables);
                clear.start();
                clear.join();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dropPostInFlight(LiveData<?> liveData) {
        try {
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            Field pending = LiveData.class.getDeclaredField("mPendingData");
            notSet.setAccessible(true);
            pending.setAccessible(true);
            pending.set(liveData, notSet.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
