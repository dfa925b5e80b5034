/*
 * Parcelable bundle of display settings for a web or message page, of which OpenWebTask fills only
 * title and url. The Parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR lets Android rebuild the object from an intent extra.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class WebParams implements Parcelable {

    public String type = "0";
    public String message;
    public int count = 0;
    public int mode = 1;
    public int style = 0;
    public int position = 1;
    public int index = 1;

    public String subtitle;
    public String hint;

    public String url;
    public String title;
    public Bitmap icon;

    public String footer;

    public int level;

    public WebParams() {
        // These are defaults for a freshly built object; the Parcel constructor overwrites all
        // fourteen fields.
        level = 1;
        icon = null;
        message = "您来新消息了";
        subtitle = "";
        hint = "";
        title = null;
        footer = null;
    }

    public WebParams(Parcel in) {
        type = in.readString();
        message = in.readString();
        count = in.readInt();
        mode = in.readInt();
        style = in.readInt();
        // index is read before position to match the write order below, even though the fields are
        // declared the other way round.
        index = in.readInt();
        position = in.readInt();
        subtitle = in.readString();
        hint = in.readString();
        title = in.readString();
        url = in.readString();
        footer = in.readString();
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        level = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(message);
        dest.writeInt(count);
        dest.writeInt(mode);
        dest.writeInt(style);
        dest.writeInt(index);
        dest.writeInt(position);
        dest.writeString(subtitle);
        dest.writeString(hint);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(footer);
        // The icon may be null, in which case writeParcelable writes a null marker and
        // readParcelable returns null.
        dest.writeParcelable(icon, 0);
        dest.writeInt(level);
    }


    public static final Creator<WebParams> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new WebParams(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new WebParams[size];
        }
    };

}
