/*
 * Fills a JSON object with carrier details and two persistent device identifiers, clientudid and
 * openudid. Each identifier is first taken from a static field on CachedIds. On a miss it is read
 * from the "snssdk_openudid" preferences, reconciled through the cache's store objects,
 * regenerated if invalid, committed back, given the cache's suffix and stored statically, so later
 * calls skip this work. In new-user mode google_aid is removed afterwards, and collect returns
 * true on every path that completes.
 */
package app.identity.heytap;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.util.JsonUtils;

public class DeviceIdParamsFiller extends JsonCollector {
    public final Context context;
    public final DeviceInfoFactory params;

    public DeviceIdParamsFiller(Context context, DeviceInfoFactory deviceInfoFactory) {
        super(false, false);
        this.context = context;
        this.params = deviceInfoFactory;
    }

    @Override
    public boolean collect(JSONObject json) throws JSONException {
        // Carrier and mcc_mnc are added only when the telephony service is available.
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            DeviceInfoFactory.putSafe(json, "carrier", telephonyManager.getNetworkOperatorName());
            DeviceInfoFactory.putSafe(json, "mcc_mnc", telephonyManager.getNetworkOperator());
        }
        CachedIds ids = (CachedIds) this.params.cache;
        // A missing cache fails here with NullPointerException, which sits outside the try blocks
        // and is not caught.
        Objects.requireNonNull(ids);
        String clientUdid = "";
        if (!TextUtils.isEmpty(CachedIds.clientUdid)) {
            clientUdid = CachedIds.clientUdid;
        } else {
            try {
                SharedPreferences prefs = ids.context.getSharedPreferences("snssdk_openudid", 0);
                String udid = prefs.getString("clientudid", null);
                // When the stored value is not a valid ID, a random UUID becomes the fallback. The
                // store's result replaces it only when that result is itself valid, and the chosen
                // value is committed synchronously.
                if (!JsonUtils.isValidId(udid)) {
                    String tmp = UUID.randomUUID().toString();
                    String fileClientUdid = CachedIds.readFile("clientudid.dat", null);
                    String newUdid = ids.store.getClientUdid(fileClientUdid, tmp);
                    udid = JsonUtils.isValidId(newUdid) ? newUdid : tmp;
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("clientudid", udid);
                    edit.commit();
                } else {
                    // A valid stored value is still handed to the store with no fallback, and the
                    // store's return value is discarded.
                    ids.store.getClientUdid(udid, null);
                }
                // The suffix is added after persisting, so preferences keep the bare value while
                // the static cache holds the suffixed one.
                if (!TextUtils.isEmpty(udid)) {
                    udid = udid + ids.suffix;
                }
                // If an exception occurs above, clientUdid stays "" and the static cache stays
                // empty, so the next call tries again.
                CachedIds.clientUdid = udid;
                clientUdid = udid;
            } catch (Exception e) {
                AppLogger.log("", e);
            }
        }
        DeviceInfoFactory.putSafe(json, "clientudid", clientUdid);
        String openudid = null;
        CachedIds ids2 = (CachedIds) this.params.cache;
        Objects.requireNonNull(ids2);
        if (!TextUtils.isEmpty(CachedIds.openUdid)) {
            openudid = CachedIds.openUdid;
        } else {
            Context idsContext = ids2.context;
            try {
                // If reading android_id fails, it becomes null and goes through the same validity
                // check below.
                openudid = Settings.Secure.getString(idsContext.getContentResolver(), "android_id");
            } catch (Exception e) {
                AppLogger.log("", e);
                openudid = null;
            }
            try {
                // Known broken emulator/device android_id is not used
                if (JsonUtils.isValidId(openudid) && !"9774d56d682e549c".equals(openudid)) {
                    // A usable android_id is offered to cacheStore, not store, as the second
                    // argument, and its result becomes openudid.
                    openudid = ids2.cacheStore.getOpenUdid(null, openudid);
                } else {
                    SharedPreferences prefs = ids2.context.getSharedPreferences("snssdk_openudid", 0);
                    String stored = prefs.getString("openudid", null);
                    if (!JsonUtils.isValidId(stored)) {
                        SecureRandom random = new SecureRandom();
                        // 80 random bits printed in hex can come out shorter when leading bits are
                        // zero.
                        stored = new BigInteger(80, random).toString(16);
                        if (stored.charAt(0) == '-') {
                            stored = stored.substring(1);
                        }
                        // Left-pad with 'F' up to 13 characters
                        int padding = 13 - stored.length();
                        // For example, a 6-character value "abc123" gets 7 leading F's and becomes
                        // "FFFFFFFabc123".
                        if (padding > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (; padding > 0; padding--) {
                                builder.append('F');
                            }
                            stored = builder.append(stored).toString();
                        }
                        String fileOpenUdid = CachedIds.readFile("openudid.dat", null);
                        String merged = ids2.store.getOpenUdid(fileOpenUdid, stored);
                        // The merged value from the file copy wins only if valid; otherwise the
                        // freshly generated value is kept.
                        if (JsonUtils.isValidId(merged)) {
                            stored = merged;
                        }
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putString("openudid", stored);
                        edit.commit();
                    } else {
                        ids2.store.getOpenUdid(stored, null);
                    }
                    openudid = stored;
                }
            } catch (Exception e) {
                AppLogger.log("", e);
            }
            if (!TextUtils.isEmpty(openudid)) {
                openudid = JsonUtils.builderOf(openudid).append(ids2.suffix).toString();
            }
            // The static cache is set only for a non-empty result, so an empty result is
            // recomputed next time, and a cache hit already carries the suffix, so it is never
            // appended twice.
            if (!TextUtils.isEmpty(openudid)) {
                CachedIds.openUdid = openudid;
            }
        }
        DeviceInfoFactory.putSafe(json, "openudid", openudid);
        if (DeviceRegisterConfig.isNewUserMode(this.context)) {
            // Runs after all IDs are collected, so it strips google_aid whatever earlier
            // collection put into the object.
            json.remove("google_aid");
        }
        return true;
    }
}
