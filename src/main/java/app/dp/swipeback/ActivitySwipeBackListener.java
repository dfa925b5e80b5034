/*
 * Connects a swipe-back layout to an Activity held through a weak reference, so the listener does
 * not keep the Activity alive. When the swipe starts, it tries to make the window translucent
 * through hidden Activity methods found by reflection. When the swipe completes, it finishes the
 * Activity with no exit animation. Each callback does nothing once the Activity has been
 * collected.
 */
package app.dp.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;

import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import app.common.ToastUtils;

/**
 * 当Activity 滑动关闭时的监听器。收到 {@link DPSwipeBackLayout.SwipeListener}
 * 的回调后，会关闭 Activity。
 */
public class ActivitySwipeBackListener implements DPSwipeBackLayout.SwipeListener {

    public final WeakReference<Activity> activityRef;

    public ActivitySwipeBackListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSwipeSlide(int edgeFlag, float scrollPercent) {
        // 滑动过程中，什么也不做
    }

    @Override
    public void convertToTranslucent(int edgeFlag) {
        // 通过反射将 Activity 转为半透明
        Activity ac = activityRef.get();
        if (ac != null) {
            try {
                // Toasts tied to the Activity are dismissed first; any failure there is ignored so
                // the conversion still runs.
                ToastUtils.dismissActivityToasts(ac);
            } catch (Throwable e) {
            }
            try {
                Method getActivityOptions =
                        Activity.class.getDeclaredMethod("getActivityOptions");
                getActivityOptions.setAccessible(true);
                Object options = getActivityOptions.invoke(ac);
                Class<?>[] classes = Activity.class.getDeclaredClasses();
                Class<?> translucentConversionListenerClazz = null;
                // The nested listener type is matched by simple-name substring; if several match,
                // the last one wins.
                for (Class clazz : classes) {
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        translucentConversionListenerClazz = clazz;
                    }
                }
                // 调用隐藏方法 convertToTranslucent
                Method convertToTranslucent =
                        Activity.class.getDeclaredMethod("convertToTranslucent",
                                translucentConversionListenerClazz, ActivityOptions.class);
                // The hidden method is called with a null listener and the options read above. If
                // any lookup or the call throws, the error is dropped and the Activity stays as it
                // was.
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(ac, null, options);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void finishActivity() {
        Activity ac = activityRef.get();
        // isFinishing prevents a second finish. Passing 0, 0 right after finish suppresses the
        // system exit animation.
        if (ac != null && !ac.isFinishing()) {
            ac.finish();
            ac.overridePendingTransition(0, 0);
        }
    }

    /**
     * Nothing happens at swipe end; closing is done only through finishActivity.
     */
    @Override
    public void onSwipeEnd() {

    }
}
