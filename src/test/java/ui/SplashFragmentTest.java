/*
 * Adds the splash fragment to a Robolectric activity with commitNow, so its view exists at once,
 * and checks that this view is the root of an ImageBindingBase data binding held in the fragment's
 * binding field.
 */
package ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.ui.databinding.tabs.ImageBindingBase;
import app.ui.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @Test
    public void splashFragmentShowsItsBoundLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SplashFragment fragment = new SplashFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertTrue(DataBindingUtil.getBinding(fragment.getView()) instanceof ImageBindingBase);
        // The same object, so the fragment returns the binding's root directly instead of wrapping
        // it.
        assertSame(fragment.getView(), fragment.binding.getRoot());
    }
}
