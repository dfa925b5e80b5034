/*
 * Process-wide ReportCallback that fans each callback out to every listener in mListeners, in the
 * set's iteration order. getInstance creates the single instance with double-checked locking on
 * the class.
 */
package app.identity.heytap;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import app.config.ReportCallback;

public class OaidListenerHub implements ReportCallback {
    /**
     * volatile makes the fully built instance visible to threads that read it outside the
     * synchronized block in getInstance.
     */
    public static volatile OaidListenerHub sInstance = null;

    public static OaidListenerHub getInstance(){
        if (sInstance == null) {
            synchronized (OaidListenerHub.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new OaidListenerHub();
                }
            }
        }

        return sInstance;
    }

    /**
     * Each dispatch loop iterates over a snapshot, so listeners added or removed during a dispatch
     * cause no ConcurrentModificationException and are not seen by that loop. A listener added
     * twice is stored once.
     */
    public final CopyOnWriteArraySet<ReportCallback> mListeners
            = new CopyOnWriteArraySet<ReportCallback>();

    @Override
    public void onStart(boolean flag, String first, String second, String third, String fourth, String fifth, String sixth) {
        for(ReportCallback listener: mListeners){
            listener.onStart(flag,
                    first,
                    second,
                    third,
                    fourth,
                    fifth,
                    sixth);
        }
    }

    @Override
    public void onSuccess(boolean flag, JSONObject json) {
        for(ReportCallback listener: mListeners){
            listener.onSuccess(flag, json);
        }
    }

    @Override
    public void onFailure(boolean flag, JSONObject json) {
        for(ReportCallback listener: mListeners){
            listener.onFailure(flag, json);
        }
    }

    @Override
    public void onError(String first, String second) {
        for(ReportCallback listener: mListeners){
            listener.onError(first, second);
        }
    }

    @Override
    public void onInfo(String first, String second, String third) {
        for(ReportCallback listener: mListeners){
            listener.onInfo(first, second, third);
        }
    }
}
