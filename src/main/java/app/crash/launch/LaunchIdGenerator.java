package app.crash.launch;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The id of this install for launch crashes: made once, then kept in the crash monitor's preferences. */
public final class LaunchIdGenerator {

    public static String generate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("npth", Context.MODE_PRIVATE);
        String id = prefs.getString("launch_did", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("launch_did", id).apply();
        }
        return id;
    }
}
