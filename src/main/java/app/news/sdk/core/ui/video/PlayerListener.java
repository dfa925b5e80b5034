package app.news.sdk.core.ui.video;

/** Listener that a page sets on its player; the player's message handler forwards the full-screen events to it. */
public interface PlayerListener {
}
