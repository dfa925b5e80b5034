/*
 * Callback that receives the changed hour, minute and second as integers.
 */
package wheel.listener2;

/**
 * 监听选定小时和分钟的改变
 *
 */

public interface OnTimeChangedListener {

    void onTimeChanged(int hour, int minute, int second);
}
