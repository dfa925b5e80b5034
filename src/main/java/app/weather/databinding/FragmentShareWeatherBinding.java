/*
 * Abstract binding for the share card. It holds the card's eight views, handed in by a subclass
 * constructor, plus the two bound values: the weather wrapper and the place name. The setters are
 * left to the subclass, while the getters return what was last stored. inflate always builds
 * FragmentShareWeatherBindingImpl with the default binding component.
 */
package app.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.weather.WeatherDisplayWrap;

/**
 * Data binding base of the weather share card (R.layout.fragment_share_weather): the card with its
 * QR code, the save, share and close buttons; binds the weather shown and the place's name.
 */
public abstract class FragmentShareWeatherBinding extends ViewDataBinding {

    public final ConstraintLayout clShareLayout;

    public final ImageView ivShareQrcode;

    public final Button btnSave;

    public final Button btnShare;

    public final Button btnClose;

    public final TextView tvShareLocation;

    public final TextView tvShareTemperature;

    public final TextView tvShareWeather;

    /**
     * Written by the subclass's setWrap; getWrap returns it as is, and it is null before any call.
     */
    protected WeatherDisplayWrap mWrap;

    protected String mLocationName;

    public FragmentShareWeatherBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clShareLayout, ImageView ivShareQrcode, Button btnSave, Button btnShare,
            Button btnClose, TextView tvShareLocation, TextView tvShareTemperature, TextView tvShareWeather) {
        super(bindingComponent, root, localFieldCount);
        this.clShareLayout = clShareLayout;
        this.ivShareQrcode = ivShareQrcode;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.btnClose = btnClose;
        this.tvShareLocation = tvShareLocation;
        this.tvShareTemperature = tvShareTemperature;
        this.tvShareWeather = tvShareWeather;
    }

    public abstract void setWrap(WeatherDisplayWrap wrap);

    public WeatherDisplayWrap getWrap() {
        return mWrap;
    }

    public abstract void setLocationName(String locationName);

    public String getLocationName() {
        return mLocationName;
    }

    public static FragmentShareWeatherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds the view by hand. The root may be null only when attachToRoot
        // is false, since addView on null throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_share_weather, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // The component is DataBindingUtil's default, which is null unless one was set.
        return new FragmentShareWeatherBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
