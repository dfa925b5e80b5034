package app.ads.sdk.feed.core.session;

/**
 * A listener of the feed ad sessions, as ListenerRegistry holds them; its callers call no member.
 */
public interface SessionLogger {
}
