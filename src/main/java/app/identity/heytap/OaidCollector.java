/*
 * Adds an "oaid" JSON object built from the result map of an instance that OaidFactory creates for
 * this collector's context. collect starts that instance only when it reports support. If no
 * result is present yet, collect waits up to 100 ms on the instance's lock and then reads the
 * result map. It returns true only when a non-null map was written under "oaid", and logs the
 * total elapsed time in both cases.
 */
package app.identity.heytap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.bdtracker.f3;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.util.JsonUtils;

public final class OaidCollector extends JsonCollector {
    public final Context context;
    public final DeviceInfoSource preferenceHolder;
    public OaidCollector(Context context, DeviceInfoSource deviceInfoSource) {
        super(true, false);
        this.context = context;
        this.preferenceHolder = deviceInfoSource;
    }

    @Override
    public boolean collect(JSONObject json) throws JSONException {
        SharedPreferences preferences = preferenceHolder.preferences;
        Context context = this.context;
        String tag = OaidFactory.TAG;
        long start = SystemClock.elapsedRealtime();
        f3 oaidSource = OaidFactory.FACTORY.get(new Object[]{context});
        Map<String, String> map;
        // When supported is false, collect writes nothing and returns false.
        if (!oaidSource.supported) {
            map = null;
        } else {
            oaidSource.start();
            Log.v(f3.TAG, "Oaid#getOaid timeoutMills=100", null);
            // The wait runs only while result is still null; it may remain null after the
            // timeout.
            if (oaidSource.result == null) {
                // Wait up to 100 ms for the lock before reading the result
                long lockStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                try {
                    // Getting the lock waits until whoever holds it releases it, for at most 100
                    // ms. The lock is released right after, so it only serves as a wait point
                    // before result is read.
                    locked = oaidSource.lock.tryLock(100L, TimeUnit.MILLISECONDS);
                    Log.d(f3.TAG,
                            "Oaid#getOaid locked=" + locked + ", took "
                            + (SystemClock.elapsedRealtime() - lockStart) + " ms", null);
                } catch (InterruptedException e) {
                    // On interrupt the wait ends and the current result is read.
                    AppLogger.log("", e);
                } finally {
                    // Unlock only when tryLock succeeded, so a timed-out or interrupted wait never
                    // releases a lock this thread does not hold.
                    if (locked) {
                        oaidSource.lock.unlock();
                    }
                }
            }
            Log.v(f3.TAG,
                    JsonUtils.newBuilder("Oaid#getOaid return apiMap=").append(oaidSource.result).toString(),
                    null);
            map = oaidSource.result;
        }
        String message = OaidFactory.TAG + "getOaid takes " + (SystemClock.elapsedRealtime() - start) + " ms";
        Log.d("TrackerDr",  message, null);

        if (map != null) {
            // The map's entries become a new JSONObject, so an empty map still yields an empty
            // "oaid" object and a true return.
            json.put("oaid", new JSONObject(map));
            return true;
        } else {
            return false;
        }
    }

}
