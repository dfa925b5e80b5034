/*
 * Fills a weather detail layout from two variables, a description string and a weather display
 * wrap. Each setter stores its value, sets a dirty bit under the object lock, notifies listeners
 * and requests a rebind, and invalidateAll sets bit 4. executeBindings takes and clears the mask,
 * builds wind, air quality, humidity and temperature strings from string resources, and picks a
 * background drawable from the wrap's weather code. It then binds the icon and sets the text
 * views, skipping any group whose bits are clear. The constructors get the views from mapBindings,
 * with slot 0 as the root.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.WeatherDisplayWrap;
import app.weather.ui.IconBindingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import kotlin.jvm.internal.Intrinsics;

public class WeatherDetailBinding extends BaseWeatherDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;
    /**
     * Filled from slot 6 of the mapped views, which is not among the views passed to the
     * superclass constructor.
     */
    public final TextScaleTextView temperatureText;

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, and both branches of executeBindings test for it, so every view
            // is rebound on the next pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        // Maps view ids to slots 10 to 20 of the bindings array; slots 0 to 9 are not keyed in
        // this table.
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.dy, 10);
        sViewsWithIds.put(R.id.qgp, 11);
        sViewsWithIds.put(R.id.fzs, 12);
        sViewsWithIds.put(R.id.r4u, 13);
        sViewsWithIds.put(R.id.ma, 14);
        sViewsWithIds.put(R.id.vn, 15);
        sViewsWithIds.put(R.id.wop, 16);
        sViewsWithIds.put(R.id.pl7, 17);
        sViewsWithIds.put(R.id.n4p, 18);
        sViewsWithIds.put(R.id.f2g, 19);
        sViewsWithIds.put(R.id.ba6, 20);
    }

    public WeatherDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 21 covers slots 0 through 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private WeatherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order, so each slot must stay
        // matched to its position there.
        super(bindingComponent, root, 0, 
            (ConstraintLayout) bindings[14], 
            (ConstraintLayout) bindings[1], 
            (ConstraintLayout) bindings[17], 
            (ConstraintLayout) bindings[19], 
            (ImageView) bindings[10], 
            (ImageView) bindings[11], 
            (ImageView) bindings[2], 
            (ImageView) bindings[18], 
            (ImageView) bindings[20], 
            (RelativeLayout) bindings[16], 
            (TextScaleTextView) bindings[9], 
            (TextScaleTextView) bindings[13], 
            (TextScaleTextView) bindings[4], 
            (TextScaleTextView) bindings[8], 
            (TextScaleTextView) bindings[3], 
            (TextScaleTextView) bindings[5], 
            (TextScaleTextView) bindings[12], 
            (TextScaleTextView) bindings[7], 
            (View) bindings[15]);

        // Starts with every bit dirty, then invalidateAll below replaces the mask with 4.
        this.mDirtyFlags = -1L;

        // Clears the plain tags of the views this class writes to, now that they are held in the
        // bindings array.
        this.backgroundImage.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.temperatureText = (TextScaleTextView) bindings[6];
        this.temperatureText.setTag(null);
        this.airQualityText.setTag(null);
        this.dateText.setTag(null);
        this.humidityText.setTag(null);
        this.descriptionText.setTag(null);
        this.weatherNameText.setTag(null);
        this.windText.setTag(null);
        // Stores this binding on the root view under a keyed tag, so it can be found from the
        // view.
        root.setTag(R.id.u3i, this);
        invalidateAll();
    }

    /**
     * Stores the value before it marks bit 1, so the rebind sees the new string; listeners get
     * property id 3. Only the description text is rewritten, since 1 & 6 is 0 and 1 & 5 is 1.
     */
    @Override
    public void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Marks bit 2 and notifies property id 17. A rebind then refreshes the background, the icon
     * and six text views, but not the description, because 2 & 5 is 0. A null wrap is accepted.
     */
    @Override
    public void setWeatherInfo(WeatherDisplayWrap weatherInfo) {
        this.weatherInfo = weatherInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reads and zeroes the mask in one locked step, so a setter that runs during this pass
        // sets a fresh bit and requests another rebind.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so the whole pass uses a single snapshot of it.
        String s = this.description;
        WeatherDisplayWrap weatherDisplay1 = this.weatherInfo;
        CharSequence str = null;
        CharSequence skyConDes = null;
        CharSequence day = null;
        String str1 = null;
        String str3 = null;
        String str4 = null;

        // Flag 1: description, flag 2: weather info, flag 4: invalidate all
        if (((flags & 6L) != 0L)) {
            // Runs for bit 2 or bit 4. With flags 4 from invalidateAll, 4 & 6 is 4, so every
            // string is built.
            CharSequence minTemperature;
            CharSequence maxTemperature;
            CharSequence weatherSky;
            CharSequence aqiDes;
            CharSequence humidityDes;
            int windLevel;
            if (weatherDisplay1 != null) {
                minTemperature = weatherDisplay1.getTemperatureLow();
                day = weatherDisplay1.getDateText();
                weatherSky = weatherDisplay1.getWindDirect();
                windLevel = weatherDisplay1.getWindLv();
                skyConDes = weatherDisplay1.getWeatherName();
                aqiDes = weatherDisplay1.getAirQuality();
                humidityDes = weatherDisplay1.getHumidity();
                maxTemperature = weatherDisplay1.getTemperatureHigh();
            } else {
                minTemperature = null;
                weatherSky = null;
                aqiDes = null;
                humidityDes = null;
                maxTemperature = null;
                windLevel = 0;
            }
            // The wind string takes the direction and then the level as format arguments, and the
            // temperature string takes the low and then the high.
            str4 = this.windText.getResources().getString(R.string.gos, weatherSky, windLevel);
            str3 = this.airQualityText.getResources().getString(R.string.wf1, aqiDes);
            str1 = this.humidityText.getResources().getString(R.string.iaj, humidityDes);
            str = this.temperatureText.getResources().getString(R.string.yij, minTemperature, maxTemperature);
        }

        // Same condition as the first block, so the background, icon and texts change only for bit
        // 2 or bit 4.
        if (((flags & 6L) != 0L)) {
            View backgroundImage = this.backgroundImage;
            // Intrinsics.checkNotNullParameter throws when its argument is null.
            Intrinsics.checkNotNullParameter(backgroundImage, "image");

            // A null wrap leaves the current background as it is.
            if (weatherDisplay1 != null) {
                String skyConCode = weatherDisplay1.getWeatherCode().toString();
                Intrinsics.checkNotNullParameter(skyConCode, "skyConCode");
                // Background drawable for the sky condition code
                int resId = R.drawable.jex;
                // The hash selects a case and equals confirms the exact code. Haze, sand, dust and
                // wind codes give na3; fog and cloud codes give jwd; rain codes give jq5; snow
                // codes give hkg. CLEAR_DAY, CLEAR_NIGHT and any unlisted code, such as HAIL, keep
                // jex. For example, LIGHT_RAIN gives jq5 and PARTLY_CLOUDY_DAY gives jwd.
                switch (skyConCode.hashCode()) {
                    case 914632608:
                        if (skyConCode.equals("MODERATE_HAZE")) {
                            resId = R.drawable.na3;
                        }
                        break;
                    case 2537604:
                        if (skyConCode.equals("SAND")) {
                            resId = R.drawable.na3;
                        }
                        break;
                    case 69790:
                        if (skyConCode.equals("FOG")) {
                            resId = R.drawable.jwd;
                        }
                        break;
                    case 1516967530:
                        if (skyConCode.equals("CLEAR_DAY")) {
                            break;
                        }
                        break;
                    case 1665578809:
                        if (skyConCode.equals("STORM_SNOW")) {
                            resId = R.drawable.hkg;
                        }
                        break;
                    case 1842989692:
                        if (skyConCode.equals("HEAVY_HAZE")) {
                            resId = R.drawable.na3;
                        }
                        break;
                    case 1665536330:
                        if (skyConCode.equals("STORM_RAIN")) {
                            resId = R.drawable.jq5;
                        }
                        break;
                    case 2664456:
                        if (skyConCode.equals("WIND")) {
                            resId = R.drawable.na3;
                        }
                        break;
                    case 914972479:
                        if (skyConCode.equals("MODERATE_SNOW")) {
                            resId = R.drawable.hkg;
                        }
                        break;
                    case 306057004:
                        if (skyConCode.equals("LIGHT_SNOW")) {
                            resId = R.drawable.hkg;
                        }
                        break;
                    case 914930000:
                        if (skyConCode.equals("MODERATE_RAIN")) {
                            resId = R.drawable.jq5;
                        }
                        break;
                    case 1843329563:
                        if (skyConCode.equals("HEAVY_SNOW")) {
                            resId = R.drawable.hkg;
                        }
                        break;
                    case 1821341542:
                        if (skyConCode.equals("CLEAR_NIGHT")) {
                            break;
                        }
                        break;
                    case 2110130:
                        if (skyConCode.equals("DUST")) {
                            resId = R.drawable.na3;
                        }
                        break;
                    case 305717133:
                        if (skyConCode.equals("LIGHT_HAZE")) {
                            resId = R.drawable.na3;
                        }
                        break;
                    case 1990778084:
                        if (skyConCode.equals("CLOUDY")) {
                            resId = R.drawable.jwd;
                        }
                        break;
                    case 899112444:
                        if (skyConCode.equals("PARTLY_CLOUDY_NIGHT")) {
                            resId = R.drawable.jwd;
                        }
                        break;
                    case 306014525:
                        if (skyConCode.equals("LIGHT_RAIN")) {
                            resId = R.drawable.jq5;
                        }
                        break;
                    case 1843287084:
                        if (skyConCode.equals("HEAVY_RAIN")) {
                            resId = R.drawable.jq5;
                        }
                        break;
                    case 675785344:
                        if (skyConCode.equals("PARTLY_CLOUDY_DAY")) {
                            resId = R.drawable.jwd;
                        }
                        break;
                    default:
                        break;
                }

                // A zero icon in the wrap is replaced by the chosen background drawable id. A
                // nonzero icon is kept, so later passes do not overwrite it.
                int currentIcon = weatherDisplay1.getWeatherIcon();
                if (currentIcon == 0) {
                    weatherDisplay1.setWeatherIcon(resId);
                }

                backgroundImage.setBackgroundResource(resId);
            }

            // Called even when the wrap is null, and after the wrap's icon may have been filled in
            // above.
            IconBindingKt.bindWeatherIconModel(iconImage, weatherDisplay1);

            // Date and weather name come straight from the wrap; the other four texts are the
            // resource strings built in the first block.
            TextViewBindingAdapter.setText(temperatureText, str);
            TextViewBindingAdapter.setText(airQualityText, str3);
            TextViewBindingAdapter.setText(dateText, day);
            TextViewBindingAdapter.setText(humidityText, str1);
            TextViewBindingAdapter.setText(weatherNameText, skyConDes);
            TextViewBindingAdapter.setText(windText, str4);
        }

        // Runs for bit 1 or bit 4, so a weather info change alone leaves the description text
        // untouched.
        if (((flags & 5L) != 0L)) {
            TextViewBindingAdapter.setText(descriptionText, s);
        }
    }
}
