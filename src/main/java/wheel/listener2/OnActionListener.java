/*
 * A single callback with no arguments, signalling that an action occurred.
 */
package wheel.listener2;

public interface OnActionListener {
    void onAction();
}
