package net.rentarex;

/**
 * The player's per-source playback helper: the player resets it when it releases a source. It keeps
 * nothing that the player reads back.
 */
public class ForecastSlot {

    public void reset() {
    }
}
