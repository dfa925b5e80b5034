/*
 * Checks that text views follow the process-wide text scale, through a TextViewScaler attached to
 * one view and a TextScaler moved between views. The scale values live in shared singletons
 * (TextScaleConfig and the ProgressViewModel instance), so each test either resets them or reads
 * them back. Each test idles the main looper after every attach before it reads a size.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.loadmore.textscale.TextScaleConfig;
import app.loadmore.textscale.TextViewScaler;
import app.ui.progress.ProgressViewModel;
import app.ui.textscale.TextScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TextScaleTest {

    @Test
    public void theGlobalScaleIsAppliedToAttachedTextViewsByLevel() {
        // the scale is kept for the process, and another test may have picked another level: start from the default
        TextScaleConfig.getInstance().getScale().setValue(TextScaleConfig.LARGE_SCALE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView text = new TextView(activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(text);
        // The 40 px size set above is the base the scaler multiplies. Level 1 is expected to give
        // 48 px, that is 40 × 1.2.
        TextViewScaler scaler = new TextViewScaler(text, activity, null, 0);
        scaler.attach();
        ShadowLooper.idleMainLooper();
        TextScaleConfig config = TextScaleConfig.getInstance();
        assertEquals(1, config.getScaleLevel());
        assertEquals(48f, text.getTextSize(), 0.01f);

        // Level 2 gives 52 px, that is 40 × 1.3. The size is checked straight after setValue, with
        // no idling.
        config.getScale().setValue(config.scaleForLevel(2));
        assertEquals(2, config.getScaleLevel());
        assertEquals(52f, text.getTextSize(), 0.01f);

        // After detach the view keeps its last size, so moving to level 0 leaves it at 52 px.
        scaler.detach();
        config.getScale().setValue(config.scaleForLevel(0));
        assertEquals(0, config.getScaleLevel());
        assertEquals(52f, text.getTextSize(), 0.01f);
    }

    @Test
    public void aScalerMovedToAnotherViewScalesThatViewsTexts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
        second.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
        FrameLayout firstRow = new FrameLayout(activity);
        FrameLayout secondRow = new FrameLayout(activity);
        firstRow.addView(first);
        secondRow.addView(second);
        content.addView(firstRow);
        content.addView(secondRow);
        // Each text view sits in its own row, so the scaler is attached to a parent and not to the
        // text view itself.
        TextScaler scaler = new TextScaler();

        scaler.attachTo(firstRow);
        ShadowLooper.idleMainLooper();
        // Attaching again moves the scaler. The first row's text is still expected at the scaled
        // size, so the move does not undo its scaling.
        scaler.attachTo(secondRow);
        ShadowLooper.idleMainLooper();

        // The expected factor is read back from the shared view model rather than fixed, because
        // other tests change it.
        float scale = ProgressViewModel.Companion.getInstance().getProgress().getValue();
        assertEquals(40f * scale, first.getTextSize(), 0.01f);
        assertEquals(40f * scale, second.getTextSize(), 0.01f);
    }

    @Test
    public void aScalerMovedToAnotherViewKeepsScalingItWhenTheFirstViewLeaves() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        TextView first = new TextView(activity);
        TextView second = new TextView(activity);
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
        second.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
        content.addView(first);
        content.addView(second);
        TextScaler scaler = new TextScaler();
        scaler.attachTo(first);
        ShadowLooper.idleMainLooper();
        scaler.attachTo(second);
        ShadowLooper.idleMainLooper();
        // Removing the first view after the move checks that the scaler no longer depends on it.
        content.removeView(first);

        // the level the user picks in the settings
        Field levelField = ProgressViewModel.class.getDeclaredField("progressLiveData");
        levelField.setAccessible(true);
        MutableLiveData<Integer> level = (MutableLiveData<Integer>) levelField.get(ProgressViewModel.Companion.getInstance());
        Integer saved = level.getValue();
        // Picking the level other than the saved one makes the value really change. With saved 3
        // the test moves to 1 and expects 40 px; otherwise it moves to 3 and expects 52 px.
        try {
            // level 1 is the scale 1.0, level 3 the scale 1.3
            level.setValue(saved == 3 ? 1 : 3);
            ShadowLooper.idleMainLooper();
            assertEquals(saved == 3 ? 40f : 52f, second.getTextSize(), 0.01f);
        } finally {
            // Restores the shared level even when the assertion fails, so later tests start from
            // the same level.
            level.setValue(saved);
        }
    }
}
