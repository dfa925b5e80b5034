/*
 * Shows toasts through the host's IDPToastController first and falls back to the SDK's own toast
 * view. It can also cancel queued toasts bound to an activity. show and showToast lead into
 * showToastView, which ends in JsonUtils.createToast, and cancel calls dismissActivityToasts.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.base.util.JsonUtils;
import app.init2.InitConfig;
import app.toast.queue.ActivityToast;
import app.toast.queue.HeapPriorityQueue;
import app.toast.queue.SystemToast;
import app.toast.queue.ToastManager;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.R;

import java.util.Iterator;

/** Toast 真正的展示入口。 */
public class ToastUtils {
  public static void dismissActivityToasts(Context context) {
    try {
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        int mode = ToastManager.mode;
        // The instance is a static field, so reading it through a null reference typed as
        // ToastManager.Holder works without a Holder object.
        ToastManager manager = ((ToastManager.Holder) null).instance;
        if (activity != null) {
          // Walks the whole queue and cancels each ActivityToast bound to this activity; any
          // exception quietly ends the walk.
          Iterator<SystemToast> iterator = manager.queue.iterator();
          while (true) {
            HeapPriorityQueue.QueueIterator queueIterator = (HeapPriorityQueue.QueueIterator) iterator;
            if (!queueIterator.hasNext()) {
              return;
            }
            SystemToast toast = (SystemToast) queueIterator.next();
            // 移除绑定在该 Activity 上的 Toast
            if (toast instanceof ActivityToast && toast.activity == activity) {
              manager.cancel(toast);
            }
          }
        }
      }
    } catch (Throwable ignored) {
    }
  }

  public static void showToastView(
      Context context,
      View view,
      int gravity,
      int xOffset,
      int yOffset,
      String text,
      boolean systemTop,
      DPToastType type) {
    // 先回调给业务侧
    boolean handled = false;
    // With systemTop the host controller is skipped; otherwise, a true result from onToast means
    // the host has handled the toast, and the built-in toast is not shown.
    if (!systemTop) {
      IDPToastController controller = InitConfig.toastController;
      if (controller != null) {
        handled = controller.onToast(context, text, type);
      }
    }
    if (handled) {
      return;
    }

    try {
      // The built-in toast lasts 3500 ms and puts the text into the ttdp_toast_tip view.
      JsonUtils.createToast(context)
          .setView(view)
          .setText(R.id.ttdp_toast_tip, text)
          .setDuration(3500)
          .setGravity(gravity, xOffset, yOffset)
          .show();
    } catch (Throwable ignored) {
    }
  }

  public static void showToast(Context context, String text, DPToastType type) {
    // Centred, with no offset and a null view, and it goes to the host controller first.
    showToastView(context, null, Gravity.CENTER, 0, 0, text, false, type);
  }

  /** Removes the toasts bound to the given activity (see dismissActivityToasts). */
  public static void cancel(Context context) {
    dismissActivityToasts(context);
  }

  public static void show(Context context, String text, DPToastType type) {
    showToast(context, text, type);
  }
}
