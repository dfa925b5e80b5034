/*
 * Callback that receives the index of a selected item.
 */
package app.wheel.view;

public interface ItemSelectListener {
    void onItemSelected(int index);
}
