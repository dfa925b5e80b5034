// Stand-in for the red-package (luckycat) task SDK, not served by Maven Central: a pendant view that shows its tips, and tasks that are started and stopped but never done (no task service).
package com.bytedance.pangrowthsdk.luckycat.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantWindowFocusListener;

import java.util.HashSet;
import java.util.Set;

public final class RedPackageSDK {
    private static final Set<String> running = new HashSet<>();
    private static boolean dpInitSuccess;

    private RedPackageSDK() {
    }

    /**
     * sceneId is ignored here, so every scene gets the same plain frame with a hidden tips text.
     */
    public static IRedPackagePendantView createPendantView(Context context, String sceneId) {
        return new PendantView(context);
    }

    public static synchronized void start(String stageId) {
        running.add(stageId);
    }

    public static synchronized void stop(String stageId) {
        running.remove(stageId);
    }

    public static synchronized boolean isRunning(String stageId) {
        return running.contains(stageId);
    }

    public static boolean isTaskDone() {
        return false;
    }

    public static void setInnerDpInitSuccess(boolean success) {
        dpInitSuccess = success;
    }

    /** The pendant: a frame holding its tips text. */
    static final class PendantView extends FrameLayout implements IRedPackagePendantView {
        private final TextView tips;
        private IRedPackagePendantWindowFocusListener focusListener;

        PendantView(Context context) {
            super(context);
            tips = new TextView(context);
            tips.setVisibility(GONE);
            addView(tips);
        }

        @Override
        public void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener) {
            focusListener = listener;
        }

        @Override
        public void showTips(String text, int durationMillis) {
            tips.setText(text);
            tips.setVisibility(VISIBLE);
            postDelayed(this::hideTips, durationMillis);
        }

        @Override
        public void hideTips() {
            tips.setVisibility(GONE);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (focusListener != null) {
                focusListener.onTaskPendantWindowFocusChanged(this, hasWindowFocus, null);
            }
        }
    }
}
