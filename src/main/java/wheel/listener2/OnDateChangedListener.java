/*
 * Callback that receives the new year, month and day with a view.
 */
package wheel.listener2;

import android.view.View;

/**
 * 监听选定日期的改变
 *
 */

public interface OnDateChangedListener {

    void onDateChanged(int year, int month, int day, View v);
}
