// Stand-in for the vimedia mediation SDK's ad manager (ad service, not served by Maven Central): keeps the current activity; no ad is ever ready.
package com.vimedia.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

public class ADManager {
    private static final ADManager INSTANCE = new ADManager();

    /** Listener of an ad's events: opened (OOO0), status changed (oO0OOOo0), shown with a result (oo0O0o0O), closed (oo000). */
    public interface OOO0 {
        void OOO0(ADParam adParam);

        void oO0OOOo0(ADParam adParam, int status);

        void oo0O0o0O(ADParam adParam, ADDefine.ADResult result, ad.manager.nativead.AdResultLog log);

        void oo000(ADParam adParam);
    }
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ADManager getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void init() {
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void activityOnCreate(Activity activity) {
        setActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        setActivity(activity);
    }

    public void activityOnPause(Activity activity) {
    }

    /** Forgets the activity when it is the one kept. */
    public void activityOnDestory(Activity activity) {
        if (this.activity.get() == activity) {
            setActivity(null);
        }
    }

    /** Nothing is open in the stand-in, so there is nothing to close. */
    public void closeAD(String positionName) {
    }

    /** The stand-in loads no ads, so none is ready. */
    public ADParam getReadyParam(String positionName) {
        return null;
    }

    public boolean isADReady(String positionName) {
        return false;
    }

    /** Starts loading a position; the stand-in knows no position (-1), so nothing loads. */
    public int loadAD(String positionName) {
        return -1;
    }

    public int loadAD(String positionName, int weight, int overtime) {
        return loadAD(positionName);
    }
}
