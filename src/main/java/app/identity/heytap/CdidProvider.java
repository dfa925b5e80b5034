package app.identity.heytap;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The cdid: a random id made once and kept in the given preferences under "cdid".
 */
public final class CdidProvider {
    public static final CdidProvider INSTANCE = new CdidProvider();

    public String getCdid(SharedPreferences prefs) {
        String cdid = prefs.getString("cdid", "");
        if (cdid.isEmpty()) {
            cdid = UUID.randomUUID().toString();
            prefs.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
