/*
 * Runs two reminder scenes over package files left in external storage. The leftover helper writes
 * a 64-byte file and backdates its modification time. OnboardingSlides must list only the file
 * older than three days. HighlightPlugin must report unavailable for an unknown package, and its
 * first item's action must delete the pending file and clear the pending state. Both scene runs
 * end by throwing on the text colour after their work, so hiddenColourEnds expects that exception.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.download.task.store.MediaEntry;
import app.feature.reminder.impl.HighlightPlugin;
import app.feature.reminder.impl.OnboardingSlides;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Jobs: the reminder scenes over the packages left in storage: the unused-apps guide lists the old ones; the leftover scene deletes its package. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverAppsTest {

    private static File leftover(String name, long ageMillis) throws IOException {
        // External storage reads as mounted only after this call, so the directory below can be
        // used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File file = new File(root, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // Backdating the file gives it an age; for example, ageMillis = 60000 makes it one minute
        // old.
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    /**
     * Step lets a lambda that throws checked exceptions be passed to hiddenColourEnds.
     */
    interface Step { Object run() throws Exception; }

    // The highlight colour of the scene's text is a hidden string (read as ""), which Color.parseColor refuses
    // once the scene's work is done.
    private static void hiddenColourEnds(Step step) throws Exception {
        try {
            step.run();
            // If the step returns normally, the test fails, because the expected exception never
            // came.
            fail("the hidden colour was parsed");
        } catch (StringIndexOutOfBoundsException expected) {
            // the text's colour step
        }
    }

    @Test
    public void guideSceneListsOnlyPackagesOlderThanThreeDays() throws Exception {
        // Four days is 345,600,000 ms, past the three-day cut, while new.apk is one minute old and
        // must not be listed.
        File old = leftover("old.apk", 4L * 24 * 3600 * 1000);
        leftover("new.apk", 60_000L);
        OnboardingSlides scene = new OnboardingSlides();
        hiddenColourEnds(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) -> scene.checkAvailable(null, cont)));
        assertEquals(1, scene.getSlides().size());
        assertEquals(old.getPath(), scene.getSlides().get(0).getUri());
    }

    @Test
    public void leftoverSceneDeletesItsPackageAndIsUnavailableForUnknownKeys() throws Exception {
        File apk = leftover("left.apk", 0L);
        HighlightPlugin scene = new HighlightPlugin();
        // An unknown package key gives FALSE, and this check ends without the colour exception.
        Object available = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) -> scene.checkAvailable("com.example.none", cont));
        assertEquals(Boolean.FALSE, available);
        // The pending entry points at the written file, so the action knows which file to delete.
        scene.getPendingState().set(new MediaEntry("Left", "com.example.left", apk.getPath(), 0L, null, apk.length(), ""));
        hiddenColourEnds(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, cont) -> scene.getGroup().getItems().get(0).getAction().invoke(cont)));
        assertFalse(apk.exists());
        // Running the action also clears the pending state.
        assertNull(scene.getPendingState().get());
    }
}
