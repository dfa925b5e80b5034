/*
 * Abstract data-binding base for the weather detail layout. The constructor takes all of the
 * layout's views, keeps eight of them in public final fields and passes nothing else on but the
 * component, root and field count. Subclasses implement the two setters for the bound description
 * and weather values.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.weather.WeatherDisplayWrap;

/** Base of WeatherDetailBinding: keeps the views its subclass binds and the two bound values. */
public abstract class BaseWeatherDetailBinding extends ViewDataBinding {
    public final ConstraintLayout backgroundImage;
    public final ImageView iconImage;
    public final TextScaleTextView airQualityText;
    public final TextScaleTextView dateText;
    public final TextScaleTextView descriptionText;
    public final TextScaleTextView humidityText;
    public final TextScaleTextView weatherNameText;
    public final TextScaleTextView windText;
    /**
     * These are protected so that a subclass's setter implementations can store them and read them
     * back when binding.
     */
    protected String description;
    protected WeatherDisplayWrap weatherInfo;

    /**
     * Only the views passed as background, icon, airQuality, date, desc, humidity, weatherName and
     * wind are stored. The v-numbered parameters are accepted but not kept.
     */
    public BaseWeatherDetailBinding(Object component, View root, int localFieldCount, ConstraintLayout v14,
            ConstraintLayout background, ConstraintLayout v17, ConstraintLayout v19, ImageView v10, ImageView v11,
            ImageView icon, ImageView v18, ImageView v20, RelativeLayout v16, TextScaleTextView airQuality,
            TextScaleTextView v13, TextScaleTextView date, TextScaleTextView desc, TextScaleTextView humidity,
            TextScaleTextView weatherName, TextScaleTextView v12, TextScaleTextView wind, View v15) {
        super(component, root, localFieldCount);
        this.backgroundImage = background;
        this.iconImage = icon;
        this.airQualityText = airQuality;
        this.dateText = date;
        this.descriptionText = desc;
        this.humidityText = humidity;
        this.weatherNameText = weatherName;
        this.windText = wind;
    }

    public abstract void setDescription(String description);

    public abstract void setWeatherInfo(WeatherDisplayWrap weatherInfo);
}
