/*
 * Declares a listener that receives events carrying one final text string, wrapped in the nested
 * message class.
 */
package app.config;

public interface ConfigListener {
	void onMessage(EventMessage event);
	
    final class EventMessage {
        public final String text;
        public EventMessage(String text) {
            this.text = text;
        }
    }
}
