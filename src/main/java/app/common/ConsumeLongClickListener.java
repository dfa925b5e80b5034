/*
 * Long-click listener that reports every long press as handled, consuming it.
 */
package app.common;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            return true; // 消费掉事件
        }
    }
