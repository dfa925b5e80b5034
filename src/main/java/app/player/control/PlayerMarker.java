package app.player.control;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface PlayerMarker {
    // marker interface
}
