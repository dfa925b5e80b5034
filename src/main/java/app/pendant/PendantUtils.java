/*
 * Static helpers that pass stage ids straight to RedPackageSDK and show or hide tips on a pendant
 * view. The view may be the SDK pendant itself or sit inside one or two nested FrameLayouts, and
 * only the first child is searched at each level. Log tags record which branch was taken.
 */
package app.pendant;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;

import app.common.Logger2;

public class PendantUtils {

    /**
     * Stoppe le pendentif
     * @param stageId Le stade
     */
    public static void stopTask(String stageId) {
        Logger2.log("DPUtils", "stop-->" + stageId);
        // The stage id is forwarded unchanged, after logging.
        RedPackageSDK.stop(stageId);
    }

    /**
     * Démarre le pendentif
     * @param stageId Le stade
     */
    public static void startTask(String stageId) {
        Logger2.log("DPUtils", "start-->" + stageId);
        RedPackageSDK.start(stageId);
    }

    /**
     * Confirmes si la tâche est accomplie
     * @return <code>true</code> si la tache pour l'utilisateur a déjà été effectué
     */
    public static boolean isTaskDone() {
        // Takes no id, so the answer is whatever single task state the SDK reports.
        return RedPackageSDK.isTaskDone();
    }


    /**
     * Shows the text with a duration argument of 3000 on the first pendant found; a null view is
     * only logged.
     */
    public static void showPendantTips(String tips, View pendantView) {

        if (pendantView == null) {
            Logger2.log("dpu", "view==null");
            return;
        }
        // Checks run in this order: the view itself, then its first child, then its first
        // grandchild.
        if (pendantView instanceof IRedPackagePendantView) {
            Logger2.log("dpu", "install 1");
            ((IRedPackagePendantView) pendantView).showTips(tips, 3000);
        } else if (pendantView instanceof FrameLayout) {
            // An empty FrameLayout yields null here, which fails both instanceof checks and ends
            // in the "install 6" branch.
            View childAt = ((FrameLayout) pendantView).getChildAt(0);
            if (childAt instanceof IRedPackagePendantView) {
                Logger2.log("dpu", "install 2");
                //view是IRedPackagePendantView的实例
                ((IRedPackagePendantView) childAt).showTips(tips, 3000);
            } else if (childAt instanceof FrameLayout) {
                Logger2.log("dpu", "install 3");
                // Nesting deeper than two levels is not searched, and that case ends in "install
                // 5".
                childAt = ((FrameLayout) childAt).getChildAt(0);
                if (childAt instanceof IRedPackagePendantView) {
                    Logger2.log("dpu", "install 4");
                    ((IRedPackagePendantView) childAt).showTips(tips, 3000);
                } else {
                    Logger2.log("dpu", "install 5");
                }
            }
            else{
                Logger2.log("dpu", "install 6");
            }
        }
    }


    /**
     * Unlike showPendantTips, a null view needs no check here, since instanceof is false for null
     * and nothing happens.
     */
    public static void hidePendantTips(View pendantView) {
        if (pendantView instanceof IRedPackagePendantView) {
            ((IRedPackagePendantView) pendantView).hideTips();
        } else if (pendantView instanceof FrameLayout) {
            View childAt = ((FrameLayout) pendantView).getChildAt(0);
            if (childAt instanceof IRedPackagePendantView) {
                //view是IRedPackagePendantView的实例
                ((IRedPackagePendantView) childAt).hideTips();
            } else if (childAt instanceof FrameLayout) {
                childAt = ((FrameLayout) childAt).getChildAt(0);
                if (childAt instanceof IRedPackagePendantView) {
                    ((IRedPackagePendantView) childAt).hideTips();
                }
            }
        }
    }



}
