/*
 * Holds the city picker's display settings, such as title visibility, hot cities, label, line
 * limit, colors, icons and sizes. The Context constructor fills in defaults from the theme and
 * resources. As a Parcelable it can be written into a Parcel and rebuilt from one, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tz.gg.zz.citypicker.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.qq.e.R;

import app.cache.util.ThemeUtils;
import app.crypto.decode.Base64Decoder;
import app.lib.base.core.db.res.ResourceCompat;

public class Options implements Parcelable {

    public boolean showTitle;
    public String[] hotCities;
    public String label;
    public int maxLines;
    public int themeColor;
    public int textSize;
    public int textColor;
    public int backIcon;
    public int closeIcon;
    public float titleSize;
    public int backgroundColor;
    public boolean enabled;
    public Context context;

    /**
     * Returns null on an instance rebuilt from a Parcel.
     */
    public Context getContext() {
        return context;
    }

    public Options(Context context) {
        this.context = context;
        this.showTitle = true;
        this.hotCities = null;
        this.label = Base64Decoder.decodeBase64Keyed(new byte[]{}, 157);
        this.maxLines = 12;

        int themeAttr = ThemeUtils.resolveAttrResourceId(context, R.attr.colorPrimary);
        // Stores a resource id, not a resolved color value, unlike backgroundColor; a 0 from the
        // theme lookup falls back to the ice color id.
        themeColor = themeAttr == 0 ? net.ksandroidtyb.fgfctsspeed.cmx.R.color.ice : themeAttr;
        this.textSize = 18;
        this.textColor = ResourceCompat.getColorCompat(this.context, R.color.black);
        this.backIcon = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.g_w;
        this.closeIcon = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.qwa;
        // Converts 14sp to pixels rounded to the nearest whole number: scaledDensity 2.625 gives
        // 36.75 + 0.5 = 37.25, which is cut to 37.
        this.titleSize = (int) (this.context.getResources().getDisplayMetrics().scaledDensity * 14.0f + 0.5f);

        int bgColor = ThemeUtils.resolveAttrResourceId(context, R.attr.colorPrimary);
        if(bgColor == 0) {
            bgColor = net.ksandroidtyb.fgfctsspeed.cmx.R.color.ice;
        }
        // Here the id is resolved to an actual color value through the context.
        backgroundColor = ResourceCompat.getColorCompat(this.context, bgColor);

        enabled = true;
    }

    public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel source) {
            return new Options(source);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 or 0, and are read back as true when nonzero.
        dest.writeByte(showTitle ? (byte) 1 : (byte) 0);
        // A null array is written as null, and createStringArray returns null for it.
        dest.writeStringArray(hotCities);
        dest.writeString(label);
        dest.writeInt(maxLines);
        dest.writeInt(themeColor);
        dest.writeInt(textSize);
        dest.writeInt(textColor);
        dest.writeInt(backIcon);
        dest.writeInt(closeIcon);
        dest.writeFloat(titleSize);
        dest.writeInt(backgroundColor);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    // The context is not written to the parcel, so it is not read back either.
    public Options(Parcel in) {
        // Reads must match writeToParcel field for field, because a field added on one side alone
        // shifts every later value.
        this.showTitle = in.readByte() != 0;
        this.hotCities = in.createStringArray();
        this.label = in.readString();
        this.maxLines = in.readInt();
        this.themeColor = in.readInt();
        this.textSize = in.readInt();
        this.textColor = in.readInt();
        this.backIcon = in.readInt();
        this.closeIcon = in.readInt();
        this.titleSize = in.readFloat();
        this.backgroundColor = in.readInt();
        this.enabled = in.readByte() != 0;
    }
}
