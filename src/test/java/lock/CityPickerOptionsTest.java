/*
 * Builds picker Options from the application, changes a few fields, writes them to a Parcel and
 * reads them back through CREATOR, checking that both the changed fields and the defaults survive
 * the round trip.
 */
package lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tz.gg.zz.citypicker.bean.Options;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

@RunWith(RobolectricTestRunner.class)
public class CityPickerOptionsTest {

    @Test
    public void pickerOptionsSurviveAParcel() {
        Options options = new Options(RuntimeEnvironment.getApplication());
        // The constructor fills backIcon with R.drawable.g_w as its default.
        assertEquals(R.drawable.g_w, options.backIcon);
        options.hotCities = new String[]{"Beijing", "Shanghai"};
        options.enabled = false;
        options.maxLines = 5;

        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads from where writeToParcel began writing.
        parcel.setDataPosition(0);
        Options copy = Options.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out of it.
        parcel.recycle();

        assertArrayEquals(options.hotCities, copy.hotCities);
        assertFalse(copy.enabled);
        assertEquals(5, copy.maxLines);
        // These fields keep their constructor defaults, so the copy must carry those defaults over
        // too.
        assertEquals(options.textColor, copy.textColor);
        assertEquals(options.backIcon, copy.backIcon);
        assertEquals(options.closeIcon, copy.closeIcon);
        assertEquals(options.titleSize, copy.titleSize, 0f);
    }
}
