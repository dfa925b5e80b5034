package app.identity.heytap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's context, channel and the preferences the device-register code keeps its state in.
 */
public class DeviceInfoSource {
    public final Context context;
    public final String channel;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    public DeviceInfoSource(Context context, String channel) {
        this.context = context;
        this.channel = channel;
        this.prefs = context.getSharedPreferences("applog_stats", 0);
        this.preferences = this.prefs;
    }

    public String getChannel() {
        return channel;
    }
}
