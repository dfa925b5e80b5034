/*
 * Builds the generated toolbar binding by hand around a Toolbar. It checks that the binding maps
 * its toolbar field and root to that view, registers itself as the view's binding, and clears its
 * pending bindings once the main looper runs.
 */
package base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.webview.ToolbarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;

/** Job 5: a generated binding maps its layout's views, tags the root with itself and runs its pending bindings. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void bindingMapsRootAndRunsPendingBindings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme supplies the attributes the AppCompat Toolbar reads when it is
        // constructed.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        Toolbar root = new Toolbar(activity);

        // Null is passed as the binding component; the root view is also the only mapped view.
        ToolbarBinding binding = new ToolbarBinding(null, root);

        assertSame(root, binding.toolbar);
        assertSame(root, binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertTrue(binding.hasPendingBindings());
        // Pending bindings run from a task posted to the main looper; idling the looper executes
        // it.
        ShadowLooper.idleMainLooper();
        assertFalse(binding.hasPendingBindings());
    }
}
