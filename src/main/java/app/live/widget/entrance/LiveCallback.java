/*
 * Empty callback type that LiveEntranceView.setCallback accepts.
 */
package app.live.widget.entrance;

public interface LiveCallback {

}
