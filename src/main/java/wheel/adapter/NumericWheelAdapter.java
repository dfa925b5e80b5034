/*
 * Serves the consecutive integers from minValue to maxValue, both included, as wheel items.
 */
package wheel.adapter;

import widget.wheel.adapter.WheelAdapter;

/**
 * 实现取数接口
 * Numeric Wheel adapter.
 *
 */

public class NumericWheelAdapter implements WheelAdapter {

    public int minValue;
    public int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }


    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 - 1 + 1 = 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // With minValue 1, index 4 gives 5, and an index out of range gives 0.
            return minValue + index;
        }
        return 0;
    }

}
