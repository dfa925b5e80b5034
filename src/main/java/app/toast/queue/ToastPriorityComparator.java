/*
 * Orders SystemToasts by creation time, except that the first toast always sorts after a second
 * toast whose view is currently shown.
 */
package app.toast.queue;

import java.util.Comparator;

public class ToastPriorityComparator implements Comparator {

    /**
     * The manager argument is not kept.
     */
    public ToastPriorityComparator(ToastManager manager) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        SystemToast toast1 = (SystemToast) obj1;
        SystemToast toast2 = (SystemToast) obj2;
        int result = 1;
        boolean shown2 = toast2.isViewShown();
        // Example: createdAt 100 and 200, with toast2 not shown, gives -1, so the older toast goes
        // first; equal times give 0.
        if (!shown2) {
            long priority1 = toast1.createdAt, priority2 = toast2.createdAt;
            result = priority1 == priority2 ? 0 : priority1 < priority2 ? -1 : 1;
        }
        return result;
    }
}
