package shell;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.tabs.AccelerateTab;
import io.reactivex.rxjava3.observers.TestObserver;

/** Job 4: a main tab asks the router for its page by path; a path with no target in this build ends in the code's error, so the tab manager leaves the tab out. */
@RunWith(RobolectricTestRunner.class)
public class TabRouteTest {

    @Test
    public void tabPageWithNoRouteTargetEndsInError() {
        RuntimeEnvironment.getApplication();
        TestObserver<Fragment> observer = new AccelerateTab().getFragmentHolder().test();
        observer.assertError(NullPointerException.class);
        observer.assertNoValues();
    }
}
