/*
 * Opens the content feed's dislike dialog through the shared DislikePopupManager and checks what
 * the dialog holds. The dialog is reachable through popupRef and wraps the caller's callback in an
 * AnchorCallback. A click on its first page tells the caller and dismisses the dialog. A second
 * test gives the dialog a laid-out anchor and no callback, then signals focus to check that the
 * first-show placement flag is cleared. Setup records the application context, and teardown puts
 * back the default crash handler captured earlier.
 */
package adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.AppContextHolder;
import dislike.dialog.DislikeClickListener;
import dislike.dialog.DislikeDialog2;
import dislike.dialog.DislikeListPage;
import dislike.dialog.DislikePopupManager;

@RunWith(RobolectricTestRunner.class)
public class DislikeDialogTest {

    /**
     * This is captured when the test instance is built, before the setup method runs, so it holds
     * the handler that was in place before the SDK's start.
     */
    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The SDK's start puts its own crash handler in front of the app's; later tests in this JVM expect the app's. */
    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Before
    public void contentSdkStarted() {
        // The dialog belongs to the content SDK's feed, which DPSdk.init has started by then.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dislikeDialogShowsAndItsClickTellsTheCallerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        final AtomicBoolean disliked = new AtomicBoolean();
        DislikePopupManager.getInstance().showDislikeDialog(activity, anchor, new DPDislikeRelativeLayout.OOO0() {
            @Override
            public void a() {
                disliked.set(true);
            }
        });
        DislikeDialog2 dialog = DislikePopupManager.getInstance().popupRef.get();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // With a non-null caller callback, the manager stores an AnchorCallback wrapper rather
        // than the caller's own object.
        assertTrue(dialog.callback instanceof DislikePopupManager.AnchorCallback);

        // Page 0 is cast to DislikeListPage, and the click listener built on it is invoked
        // directly, with the anchor standing in as the clicked view.
        new DislikeClickListener((DislikeListPage) dialog.getPage(0)).onClick(anchor);
        assertTrue(disliked.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void focusPlacesTheDialogOnceAgainstItsAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor is attached to the content view at 100 by 100, so the dialog has a laid-out
        // view to place itself against when focus arrives.
        activity.addContentView(anchor, new android.view.ViewGroup.LayoutParams(100, 100));
        DislikePopupManager.getInstance().showDislikeDialog(activity, anchor, null);
        DislikeDialog2 dialog = DislikePopupManager.getInstance().popupRef.get();
        dialog.onWindowFocusChanged(true);
        assertFalse(dialog.placement.firstShow);
        assertTrue(dialog.callback == null);
    }
}
