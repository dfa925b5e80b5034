package widget.wheel.adapter;

/**
 * The items a wheel picker shows.
 */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
