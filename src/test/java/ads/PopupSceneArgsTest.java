/*
 * Writes a PopupSceneArgs into a Bundle under PopupScenesFragment.KEY_SCENE_ARGS, flattens the
 * bundle into a Parcel, reads it back and checks each field. stepAd2 is never set and must come
 * back null, so the parceling handles an absent string between two present ones.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.popup.scene.PopupSceneArgs;
import com.tz.gg.zz.popup.ui.PopupScenesFragment;

/** The popup scene page's arguments come back whole when its saved bundle is read from a parcel. */
@RunWith(RobolectricTestRunner.class)
public class PopupSceneArgsTest {
    @Test
    public void sceneArgumentsSurviveTheParcel() {
        PopupSceneArgs args = new PopupSceneArgs(25, false);
        args.setStepAd1("first");
        args.setStepAd3("third");
        args.setFrom("lock");
        args.setFlowKey("flow-1");
        args.setParams(Collections.singletonMap("k", "v"));
        args.setDismissible(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PopupScenesFragment.KEY_SCENE_ARGS, args);

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);
        // The class loader lets the bundle recreate PopupSceneArgs when the parcelable is
        // unpacked.
        Bundle restored = parcel.readBundle(PopupSceneArgs.class.getClassLoader());
        parcel.recycle();
        PopupSceneArgs back = restored.getParcelable(PopupScenesFragment.KEY_SCENE_ARGS);

        assertEquals(25, back.getSceneId());
        assertEquals("first", back.getStepAd1());
        assertNull(back.getStepAd2());
        assertEquals("third", back.getStepAd3());
        assertEquals("lock", back.getFrom());
        assertEquals("flow-1", back.getFlowKey());
        // The params map comes back with its single entry.
        assertEquals("v", back.getParams().get("k"));
        assertTrue(back.getDismissible());
    }
}
