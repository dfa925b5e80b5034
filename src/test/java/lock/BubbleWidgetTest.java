/*
 * Loads a bubble element through the SDK's factory with a scene and a title, checks that its text
 * view shows the title, and clicks the view to check that DPDrawPlayActivity starts with that
 * scene. setUp points the app context holder at the Robolectric application and clears the static
 * scene first.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.common.AppContextHolder;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video bubble, loaded through the SDK's factory: it shows its title and a tap opens the draw-play page in its scene. */
@RunWith(RobolectricTestRunner.class)
public class BubbleWidgetTest {

    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // sScene is static, so clearing it keeps a value left by an earlier test from satisfying
        // the final assert.
        DPDrawPlayActivity.sScene = null;
    }

    @Test
    public void theBubbleShowsItsTitleAndATapOpensThePlayPage() {
        final IDPElement[] element = new IDPElement[1];
        DPWidgetBubbleParams params = DPWidgetBubbleParams.obtain();
        params.mScene = "bubble-scene";
        params.mTitleText = "Hot now";
        // The asserts come right after this call, with no looper idling, so onSuccess has to run
        // before loadBubble returns.
        DPSdk.factory().loadBubble(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
            }

            @Override
            public void onSuccess(IDPElement e) {
                element[0] = e;
            }
        });
        assertNotNull(element[0]);
        View view = element[0].getView();
        assertEquals("Hot now", ((TextView) view.findViewById(R.id.ttdp_bubble_text)).getText().toString());

        view.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        // The scene given in the params must be the one copied into DPDrawPlayActivity's static
        // field by the click.
        assertEquals("bubble-scene", DPDrawPlayActivity.sScene);
    }
}
