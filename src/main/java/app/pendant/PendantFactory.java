/*
 * Creates pendant views through RedPackageSDK, keyed by a scene id, and attaches a focus listener
 * that only logs the focus change and task key.
 */
package app.pendant;

import android.content.Context;
import android.view.View;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;

import app.common.Logger2;

/**
 * Une fabrique de vues de pendentif
 */
public class PendantFactory {


    /**
     * Constructeur
     * @param holder Le conteneur (non utilisé)
     */
    public PendantFactory(PendantHolder holder) {

    }

    public View createPendantView(Context context, int sceneId) {
        // The int id is passed as its decimal string, for example 12 becomes "12".
        IRedPackagePendantView view = RedPackageSDK.createPendantView(context, String.valueOf(sceneId));

        view.setWindowFocusChangedListener(new IRedPackagePendantWindowFocusListener() {

            @Override
            public void onTaskPendantWindowFocusChanged(Object o, boolean hasFocus, String taskKey) {
                Logger2.log("task_status", "in app taskStatusChanged hasFocus-->" + hasFocus + ", " + taskKey);
            }

        });
        // The cast succeeds only if the SDK's object is an Android View; otherwise a
        // ClassCastException is thrown here.
        return (View) view;
    }


}
