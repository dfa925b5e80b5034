/*
 * Wraps one int event code; the of factory builds a fresh instance on each call.
 */
package detail.player;

public class MessagePayload {
    public int value;

    public static MessagePayload of(int value) {
        final MessagePayload message = new MessagePayload();
        message.value = value;
        return message;
    }
}
