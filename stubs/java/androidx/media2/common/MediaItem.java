// Stand-in for androidx.media2's MediaItem (served only by Google's repository, not Maven Central): a playable item with its start and end positions.
package androidx.media2.common;

public class MediaItem {
    public static final long POSITION_UNKNOWN = Long.MAX_VALUE;

    private final long startPosition;
    private final long endPosition;

    public MediaItem() {
        this(0, POSITION_UNKNOWN);
    }

    public MediaItem(long startPosition, long endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }
}
