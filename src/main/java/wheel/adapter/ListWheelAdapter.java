/*
 * Serves wheel items from a list held by reference, so later changes to that list show on the
 * wheel.
 */
package wheel.adapter;

import java.util.List;

import widget.wheel.adapter.WheelAdapter;

/**
 * 实现取数接口
 * Return item by index for non-integer wheel values
 *
 */

public class ListWheelAdapter<T> implements WheelAdapter {

    public List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }


    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Indices outside 0 to size minus 1 give an empty string instead of an exception.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }


}
