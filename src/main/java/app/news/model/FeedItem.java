/*
 * Holds one news feed entry as public mutable fields with no constructor logic, covering ids,
 * text, counts, flags, media and ad details. Small query methods classify the entry by comparing
 * itemType against fixed codes. Others read media fields with fallbacks or search the children
 * list by loadState. getDuration can trigger parsing on the attached VideoInfo the first time it
 * is read, so that getter may change videoInfo. An item nests further FeedItems as children and as
 * the two companion ad items.
 */
package app.news.model;

import java.util.List;

import org.json.JSONObject;

public class FeedItem {
    /**
     * -1 matches none of the codes tested by isAdItem, isLiveItem or isVideoItem, so a fresh item
     * counts as none of those kinds.
     */
    public int itemType = -1;
    public int sortIndex;
    public String id;
    public String title;
    public String url;
    public boolean isRead = false;
    public boolean hidden;
    public String source;
    public String category;
    public long publishTime;
    public long createTime;
    public long updateTime;
    public float score;
    public String reason;
    public ItemAuthor author;
    public String summary;
    public MediaHolder media;
    public VideoInfo videoInfo;
    public ImageInfo imageInfo;
    /**
     * findTwoChild and findThreeChild match children on this value (2 and 3); the default 0
     * matches neither.
     */
    public int loadState = 0;
    public int imageHeight;
    public long duration;
    public int likeCount;
    public int commentCount;
    public int favorCount;
    public int shareCount;
    public boolean isLiked = false;
    public boolean isFavored = false;
    public boolean isShared = false;
    public boolean isDisliked = false;
    public boolean expanded;
    public String moreUrl;
    public List<ItemTags> tags;
    public String tagText;
    public String shareUrl;
    public String authorId;
    public boolean isVideo;
    public long playCount;
    public int watchCount;
    public String detailUrl;
    public int layoutType;
    public int viewType;
    public JSONObject extra;
    public int progress = 0;
    public boolean selected;
    public int defaultImageHeight;
    public long groupId;
    public int cellType;
    public int coverMode;
    public int style;
    public boolean newStyle;
    public int adMode;
    public DynamicSlotInfo slotInfo;
    public String coverUrl;
    public String adId;
    public String ext;
    public List<Divider> dividers;
    public String avatar;
    public boolean sticky;
    public String adTitle;
    public String tagName;
    public String logId;
    public JSONObject extraJson;
    /**
     * Searched in list order by findTwoChild and findThreeChild, which skip null entries.
     */
    public List<FeedItem> children;
    public List<ImageInfo> coverList;
    public String scene;
    /** Related lists under this item take the alternate ad positions. */
    public boolean altPositions;
    /** The item's own group id stands for the root when the page has none. */
    public boolean useRootGid;
    /** The draw feed's fields. */
    public long itemId;
    public int groupSource;
    public String commentUrl;
    public String adCodeId;
    public String cid;
    public String slotId;
    public int adIndex;
    public boolean isOutside;
    public boolean fromFeed;
    public int imprCount;
    public boolean hasExtraParam;
    public String extraParamKey;
    public int extraParamValue;
    public String searchWords;
    public String word;
    public String wordsContent;
    public MusicInfo music;
    public RingtoneInfo ringtone;
    public LocalVideo localVideo;
    /** The ads that go with this video in the draw feed: shown over it and in between. */
    public FeedItem feedAdItem;
    public FeedItem interstitialAdItem;

    /** An item the reader has hidden (disliked) is not shown again. */
    public boolean isValid() {
        return !hidden;
    }

    /** A hidden item is left out of the lists handed to the player. */
    public boolean isRestricted() {
        return !isValid();
    }

    public boolean hasMedia() {
        return media != null;
    }

    public boolean isAdItem() {
        return itemType == 1870;
    }

    public String getContentType() {
        // Decided by the isVideo flag alone, not by itemType; isVideoItem tests the code 1871
        // instead, so the two answers can differ for the same item.
        return isVideo ? "video" : "text";
    }

    public boolean isLiveItem() {
        return itemType == 49;
    }

    /**
     * Takes the first source present: videoInfo's aspectRatio, then imageInfo's height, then
     * defaultImageHeight. The cast truncates floats, so an imageInfo height of 240.9 yields 240.
     */
    public int getImageHeight() {
        if (videoInfo != null) {
            return (int) videoInfo.aspectRatio;
        }
        if (imageInfo != null) {
            return (int) imageInfo.height;
        }
        return defaultImageHeight;
    }

    public long getDuration() {
        if (videoInfo != null) {
            // Parses lazily: parseVideoInfo is called only when raw videoJson exists and videoSize
            // is still 0 or below, and videoSize is returned either way. Without videoInfo the
            // result is 0.
            if (videoInfo.videoJson != null && videoInfo.videoSize <= 0) {
                videoInfo.parseVideoInfo();
            }
            return videoInfo.videoSize;
        }
        return 0;
    }

    public boolean isVideoItem() {
        return itemType == 1871;
    }

    /**
     * Returns the first non-null child whose loadState is 3, in list order, or null when children
     * is null or nothing matches; findTwoChild does the same for 2.
     */
    public FeedItem findThreeChild() {
        if (children != null) {
            for (FeedItem item : children) {
                if (item != null && item.loadState == 3) {
                    return item;
                }
            }
        }
        return null;
    }

    public FeedItem findTwoChild() {
        if (children != null) {
            for (FeedItem item : children) {
                if (item != null && item.loadState == 2) {
                    return item;
                }
            }
        }
        return null;
    }

    public boolean isTopPinned() {
        // Exact, case-sensitive match against a fixed label; equals is called on the constant, so
        // a null tagText gives false rather than throwing.
        return "置顶保护".equals(tagText);
    }

    public boolean hasMusic() {
        return music != null;
    }

    public FeedItem getFeedAdItem() {
        return feedAdItem;
    }

    public FeedItem getInterstitialAdItem() {
        return interstitialAdItem;
    }
}
