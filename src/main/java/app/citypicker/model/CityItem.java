/*
 * Holds one city's data and lets it pass through a Parcel: writeToParcel writes each field in a
 * fixed order and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so adding or moving a field means changing both.
 */
package app.citypicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityItem implements Parcelable {
    public String letter;
    public String name;
    public String region;
    public String pinyin;
    public boolean hot;
    public String province;
    public String cityId;
    public String alias;
    public String fullName;

    public CityItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: cityId, pinyin, name, province,
     * letter, region, hot as one byte, then alias and fullName.
     */
    public CityItem(Parcel in) {
        cityId = in.readString();
        pinyin = in.readString();
        name = in.readString();
        province = in.readString();
        letter = in.readString();
        region = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for hot.
        hot = in.readByte() != 0;
        alias = in.readString();
        fullName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild items and arrays of them from a Parcel.
     */
    public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
        @Override
        public CityItem createFromParcel(Parcel in) {
            return new CityItem(in);
        }

        @Override
        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cityId);
        parcel.writeString(pinyin);
        parcel.writeString(name);
        parcel.writeString(province);
        parcel.writeString(letter);
        parcel.writeString(region);
        parcel.writeByte((byte) (hot ? 1 : 0));
        parcel.writeString(alias);
        parcel.writeString(fullName);
    }
}
