/*
 * Builds a drawable from a long list of state attributes in which only two colours and the value 6
 * are non-zero, and checks that the result is a GradientDrawable holding those two colours.
 */
package ui;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.ui.toast.drawable.ShapeBackgrounds;
import app.ui.toast.drawable.StateHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shape backgrounds: the attributes of a state make its drawable. */
@RunWith(RobolectricTestRunner.class)
public class ShapeBackgroundsTest {

    @Test
    public void aGradientOfTwoColorsBlendsStartToEnd() {
        View view = new View(RuntimeEnvironment.getApplication());
        GradientDrawable shape = (GradientDrawable) ShapeBackgrounds.INSTANCE.createDrawable(view, new StateHolder(0),
                0f, 0f, 0f, 0f, 0f, 0, 0, 0f, 0f, 0f, 6, 0, 0xFFFF0000, 0, 0xFF0000FF, 0f, 0f, 0f);

        // The start colour comes first and the end colour second, in the order they were passed.
        assertArrayEquals(new int[]{0xFFFF0000, 0xFF0000FF}, shape.getColors());
    }
}
