package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import app.image.io.BitmapFileSaver;
import app.share.weather.ShareCallback;

import com.mc.cpyr.wxsdk.WXManager;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the share step of the weather card (as the card's save and share buttons run it) writes the drawn card
 * to a file and hands its path to the social SDK's share; with no WeChat agent here nothing is shared and the user
 * is told. The card itself stops before this, at its hidden QR error-correction level (ZXing refuses ""). */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {

    @Test
    public void drawnCardIsSavedAndTheShareWithoutWeChatTellsTheUser() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File output = new File(activity.getFilesDir(), "share.jpg");
        Bitmap card = Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565);
        int toasts = ShadowToast.shownToastCount();

        // The WeChat manager reads its flag under a hidden key, read as "", where earlier tests of this JVM may
        // have left a number: it starts from a fresh install's empty entry, and the entry is put back after.
        MMKV store = MMKV.defaultMMKV();
        Object left = store.getAll().get("");
        store.removeValueForKey("");
        try {
            Observable.create(new BitmapFileSaver<String>(output.getAbsolutePath(), card))
                    .subscribe(new ShareCallback<String>(0, new WXManager(activity, activity)));
        } finally {
            if (left instanceof Long) store.encode("", (Long) left);
            if (left instanceof Integer) store.encode("", (Integer) left);
            if (left instanceof Boolean) store.encode("", (Boolean) left);
            if (left instanceof Float) store.encode("", (Float) left);
            if (left instanceof String) store.encode("", (String) left);
        }

        assertTrue(card.isRecycled());
        assertTrue(output.length() > 0);
        // The "no WeChat" toast, then the one for a share that did not go out.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
