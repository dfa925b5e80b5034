/*
 * Checks FragmentHelper.addFragment on a support FragmentManager. The first call adds the fragment
 * to the container under the given tag. A second call for the same fragment, after it was hidden,
 * shows it again.
 */
package base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.storage2.FragmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a page to a container: a new fragment is added under its tag, a hidden one is shown again. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHelperTest {

    @Test
    public void addsThenShowsAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id for the transaction to target; it is set by hand because the
        // layout is built in code.
        container.setId(0x7f7f0001);
        // Attaching the container to the activity lets the fragment manager find it by id.
        activity.setContentView(container);
        FragmentManager manager = activity.getSupportFragmentManager();

        Fragment page = new Fragment();
        FragmentHelper.INSTANCE.addFragment(manager, page, container.getId(), "page");
        // addFragment's transaction may be committed asynchronously; executing pending
        // transactions applies it before the assertions.
        manager.executePendingTransactions();
        assertTrue(page.isAdded());
        assertSame(page, manager.findFragmentByTag("page"));

        // commitNow hides the fragment at once, so the second call starts from an added but hidden
        // fragment.
        manager.beginTransaction().hide(page).commitNow();
        FragmentHelper.INSTANCE.addFragment(manager, page, container.getId(), "page");
        manager.executePendingTransactions();
        assertFalse(page.isHidden());
    }
}
