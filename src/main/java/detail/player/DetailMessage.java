/*
 * Adds nothing to MessagePayload, yet instances still pass PlayerMessageHandler's instanceof
 * MessagePayload check.
 */
package detail.player;

public class DetailMessage extends MessagePayload {
}
