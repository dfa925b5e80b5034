/*
 * Callback that receives the chosen date together with the picker view.
 */
package wheel.listener2;

import android.view.View;

import java.util.Date;

/**
 * 返回选定的时间和选择器view
 *
 */

public interface OnDateSelectedListener {

    void onDateSelected(Date date, View v);
}
