package app.content.feed.core.net.response;

/**
 * data: Any
 */
public class AnyResult extends ApiResponse<Object> {
}
