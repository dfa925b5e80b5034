/*
 * Holds a set of feed settings as public fields with built-in defaults, and applies a server
 * bundle to them in update(). update() walks the bundle's slot, extra, code, source and template
 * groups and copies a group's values only when that group, or the sub-group inside it, is
 * non-null, so anything absent keeps its current value, whether a default or one from an earlier
 * update. configVersion always takes the bundle's expireTime, which SettingFetcher compares to
 * decide whether a later bundle is newer. When asked to save and given the raw JSON, update()
 * hands it to CfgSaveTask on the shared thread pool, which writes it into cacheStore.
 */
package app.feed.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.news.model.DynamicAdBundle;
import app.news.model.FeedPage;
import app.news.model.FeedStats;
import app.news.model.LayoutConfig;
import app.news.model.MediaHolder;
import app.news.model.VideoStats;
import sdk.app.core.internal.lib.thread.ThreadPoolManager;
import app.common.SpHelper;

import org.json.JSONObject;

public class AppSettings {

    /**
     * Set from each applied bundle's expireTime and starts at 0, so SettingFetcher applies a
     * fetched bundle only if its expireTime is above the last one; for example, a first bundle
     * with expireTime 0 or below is logged as unchanged and never applied.
     */
    public long configVersion;
    public String overrideUrl;
    public int retryDelay;
    public int mode;
    public int videoStyle;
    public int cardCornerRadius;
    /** How a video card opens the player: 0 with the cards from the clicked one on, else the clicked card alone. */
    public int cardPlayMode;
    /**
     * Three placement triples (the ad* fields, the plain ones and the alt* ones) each default to
     * 4, 5, 5; update() replaces a triple only as a whole, from the gradient, corner and padding
     * style groups respectively.
     */
    public int adFirstPos = 4;
    public int adFollowSep = 5;
    public int adFollowPos = 5;
    public int firstPos = 4;
    public int followSep = 5;
    public int followPos = 5;
    public int altFirstPos = 4;
    public int altFollowSep = 5;
    public int altFollowPos = 5;
    /**
     * These level fields default as shown and are replaced three at a time by the shadow, radius,
     * border and margin style groups.
     */
    public int iconSizeLevel = 3;
    public int iconPaddingLevel = 3;
    public int iconMarginLevel = 3;
    public int buttonHeightLevel = 4;
    public int buttonPaddingLevel = 5;
    public int buttonRadiusLevel = 5;
    public int cornerLevel = 1;
    public int borderLevel = 3;
    public int shadowLevel = 3;
    public int dividerLevel = 3;
    public int overlayLevel = 3;
    public int gapLevel = 3;
    /**
     * Preload values come from sourceInfo unchanged, so a server value of -1 or 0 is stored as
     * given; only the sample counts and ratio below get fallbacks.
     */
    public int preloadSize1 = -1;
    public int preloadSize3 = 800;
    public int preloadSize4 = 800;
    public int preloadSize56 = 800;
    public int preloadSizeDefault = 800;
    public int preloadMinutes = 1440;
    public int sampleRate = 1;
    /**
     * minSampleCount, maxSampleCount and sampleRatio default to the same 25, 400 and 0.4 that
     * update() falls back to when the server sends a value out of range.
     */
    public int minSampleCount = 25;
    public int maxSampleCount = 400;
    public double sampleRatio = 0.4;
    public long timeoutMs = 3000;
    // 色彩定义
    public String primaryColor = "#f04142";
    public String primaryDarkColor = "#f04142";
    public String accentColor = "#f04142";
    public String errorBgColor = "#fff2f2";
    public String linkColor = "#f04142";
    public String textColor = "#222222";
    public String shadowColor = "#0a202225";
    public String whiteColor = "#ffffff";
    public String redColor = "#ec494c";
    public String titleColor = "#222222";
    public String sourceTextColor = "#999999";
    public String commentTextColor = "#999999";
    public String stickColor = "#FA3E40";
    public String centerBackground = "#000000";
    public String errorTextColor = "#f04142";
    /** 0: the home channel is titled "首页"; 1: "推荐". */
    public int homeTabMode = 0;
    /** 1: draw-video covers are shown whole (centre inside); otherwise cropped. */
    public int imageMode = 0;
    /** Non-zero: the host's news listener may filter the loaded items. */
    public int listenerEnabled = 1;
    /**
     * lineHeight comes from codeInfo, while paddingX through endIndex are overwritten from
     * slotInfo with no range checks.
     */
    public int lineHeight = 24;
    public int paddingX = 0;
    public int paddingY = 0;
    public int refreshSeconds = 60;
    public int pageSize = 2;
    public int layoutMode = 1;
    public int animationMode = 0;
    public int columnCount = 2;
    public int startIndex = -1;
    public int endIndex = -1;
    /**
     * These text sizes are replaced together from extraInfo's meta group when it is present.
     */
    public int titleSize = 17;
    public int subtitleSize = 12;
    public int bodySize = 15;
    public int captionSize = 15;
    public int hintSize = 13;
    public int tagSize = 14;
    public int noteSize = 17;
    public int iconSize = 12;
    public int badgeSize = 12;
    /**
     * Read from the SDK prefs once, when the instance is built. update() never changes it.
     */
    public int personalRec = app.init2.SpHelper.getSpStore().prefs.getInt("personalRec", 1);
    /**
     * Copied whenever extraInfo exists, even if its labels, tags, meta and header groups are all
     * null.
     */
    public int personalRecMode = 0;
    public int personalRecDefault = 0;
    public int enableFeed = 1;
    /** The draw feed's settings: 1 turns a switch on. */
    public int showStyle = 0;
    public int playMode = 0;
    public int adMode = 0;
    public int interstitialMode = 0;
    /** Percent of a video after which its feed ad and its interstitial show; 0 turns that off. */
    public int feedAdProgress = 0;
    public int interstitialAdProgress = 0;
    public int endCardMode = 0;
    public int endCardDelaySeconds = 0;
    public int liveEntrance = 0;
    public int commentStyle = 0;
    public int showComment = 1;
    public int showShare = 1;
    public int showSearch = 0;
    public int showLike = 1;
    public int showMusic = 1;
    public int showAuthorPage = 1;
    public int authorTextSize = 15;
    public int descTextSize = 14;
    public int musicTextSize = 12;
    public int ringtoneTextSize = 12;
    /**
     * enableBanner through enableRetry, along with enableFeed above, come from codeInfo, except
     * enableAd, which comes from extraInfo's header group.
     */
    public int enableBanner = 1;
    public int enableAd = 0;
    public int enableDialog = 1;
    public int enableTip = 1;
    public int enableShare = 1;
    public int enableReport = 1;
    public int enableCache = 0;
    public int enableLog = 1;
    public int enableDebug = 0;
    public int enableStats = 0;
    public int enableSplash = 1;
    public int enablePreload = 1;
    public int enableOffline = 0;
    public int enableRetry = 0;
    /**
     * cardColumns and cardRows come from extraInfo's header group, cardSpacing from sourceInfo.
     */
    public int cardColumns = 4;
    public int cardRows = 4;
    public int cardSpacing = 8;
    /**
     * Visible percents are replaced only when templateInfo and its heights group are both present.
     */
    public int immersiveVisiblePercent = 70;
    public int nineBlockVisiblePercent = 70;
    public int defaultVisiblePercent = 50;
    public int shareStyle = 1;
    public int reportStyle = 1;
    public int adStyle = 1;
    public int splashStyle = 1;
    /**
     * Starts as Collections.emptyList(), which cannot be modified, and is later replaced by
     * reference with the list codeInfo carries.
     */
    public List<String> blockedIds = Collections.emptyList();
    /**
     * Refilled in place by update() rather than reassigned, so code holding this list object sees
     * the new tags.
     */
    public List<FeedPage.PageTag> cards = new ArrayList<>();
    /**
     * Replaced from sourceInfo's extras params; reset to a new empty map when sourceInfo has no
     * extras.
     */
    public Map<String, Object> extraParams = new HashMap<>();
    public List<String> tagList = new ArrayList<>();
    /** Entries of the share sheet; empty gives the sheet's defaults. */
    public List<String> shareItems = new ArrayList<>();
    /**
     * Built per instance with the given name and mode 0; CfgSaveTask writes the saved JSON under
     * "cfg_data" and the time under "update_time".
     */
    public SpHelper cacheStore = SpHelper.getInstance("dpsdk_setting_cfg", 0);

    /**
     * Requires a non-null obj, since its expireTime is read first; json is used only for saving
     * and may be null, in which case nothing is written.
     */
    public void update(boolean shouldSave, JSONObject json, DynamicAdBundle obj) {
        configVersion = obj.expireTime;
        LayoutConfig slotInfo = obj.slotInfo;
        // Without slotInfo, both the style groups and the slot values after them keep their
        // current settings.
        if (slotInfo != null) {
            LayoutConfig.Style style = slotInfo.style;
            // Each style sub-group replaces its three fields together; a null sub-group leaves
            // those three as they were.
            if (style != null) {
                LayoutConfig.Gradient typography = style.gradient;
                if (typography != null) {
                    adFirstPos = typography.adFirstPos;
                    adFollowSep = typography.adFollowSep;
                    adFollowPos = typography.adFollowPos;
                }
                LayoutConfig.Corner layout = style.corner;
                if (layout != null) {
                    firstPos = layout.firstPos;
                    followSep = layout.followSep;
                    followPos = layout.followPos;
                }
                LayoutConfig.Padding button = style.padding;
                if (button != null) {
                    altFirstPos = button.altFirstPos;
                    altFollowSep = button.altFollowSep;
                    altFollowPos = button.altFollowPos;
                }
                LayoutConfig.Shadow icon = style.shadow;
                if (icon != null) {
                    iconSizeLevel = icon.iconSizeLevel;
                    iconPaddingLevel = icon.iconPaddingLevel;
                    iconMarginLevel = icon.iconMarginLevel;
                }
                LayoutConfig.Radius button2 = style.radius;
                if (button2 != null) {
                    buttonHeightLevel = button2.buttonHeightLevel;
                    buttonPaddingLevel = button2.buttonPaddingLevel;
                    buttonRadiusLevel = button2.buttonRadiusLevel;
                }
                LayoutConfig.Border layout2 = style.border;
                if (layout2 != null) {
                    cornerLevel = layout2.cornerLevel;
                    borderLevel = layout2.borderLevel;
                    shadowLevel = layout2.shadowLevel;
                }
                LayoutConfig.Margin margin = style.margin;
                if (margin != null) {
                    dividerLevel = margin.dividerLevel;
                    overlayLevel = margin.overlayLevel;
                    gapLevel = margin.gapLevel;
                }
            }
            // Copied even when style is null, with no range checks, so a pageSize of 0 from the
            // server is stored as 0.
            refreshSeconds = slotInfo.refreshSeconds;
            paddingX = slotInfo.paddingX;
            paddingY = slotInfo.paddingY;
            pageSize = slotInfo.pageSize;
            sampleRate = slotInfo.sampleRate;
            startIndex = slotInfo.startIndex;
            endIndex = slotInfo.endIndex;
            layoutMode = slotInfo.layoutMode;
            animationMode = slotInfo.animationMode;
            columnCount = slotInfo.columnCount;
        }
        FeedPage extraInfo = obj.extraInfo;
        if (extraInfo != null) {
            FeedPage.PageLabels theme = extraInfo.labels;
            if (theme != null) {
                primaryColor = theme.primaryColor;
                primaryDarkColor = theme.primaryDarkColor;
                accentColor = theme.accentColor;
                errorBgColor = theme.errorBgColor;
                linkColor = theme.linkColor;
                textColor = theme.textColor;
                shadowColor = theme.shadowColor;
                whiteColor = theme.whiteColor;
                redColor = theme.redColor;
                titleColor = theme.titleColor;
                sourceTextColor = theme.sourceTextColor;
                commentTextColor = theme.commentTextColor;
                stickColor = theme.stickColor;
            }
            // A null tags list keeps the current cards; an empty one leaves cards empty after
            // clear().
            if (extraInfo.tags != null) {
                cards.clear();
                cards.addAll(extraInfo.tags);
            }
            FeedPage.PageMeta typeface = extraInfo.meta;
            if (typeface != null) {
                titleSize = typeface.titleSize;
                subtitleSize = typeface.subtitleSize;
                bodySize = typeface.bodySize;
                hintSize = typeface.hintSize;
                tagSize = typeface.tagSize;
                captionSize = typeface.captionSize;
                noteSize = typeface.noteSize;
                iconSize = typeface.iconSize;
                badgeSize = typeface.badgeSize;
            }
            FeedPage.PageHeader effects = extraInfo.header;
            if (effects != null) {
                cardColumns = effects.cardColumns;
                cardRows = effects.cardRows;
                // The header group also carries enableAd and centerBackground, not just the card
                // grid size.
                enableAd = effects.enableAd;
                centerBackground = effects.centerBackground;
            }
            personalRecMode = extraInfo.personalRecMode;
            personalRecDefault = extraInfo.personalRecDefault;
        }
        VideoStats moduleInfo = obj.codeInfo;
        if (moduleInfo != null) {
            enableFeed = moduleInfo.enableFeed;
            enableBanner = moduleInfo.enableBanner;
            enableDialog = moduleInfo.enableDialog;
            enableTip = moduleInfo.enableTip;
            enableShare = moduleInfo.enableShare;
            enableReport = moduleInfo.enableReport;
            enableCache = moduleInfo.enableCache;
            enableLog = moduleInfo.enableLog;
            enableDebug = moduleInfo.enableDebug;
            enableStats = moduleInfo.enableStats;
            enableSplash = moduleInfo.enableSplash;
            enablePreload = moduleInfo.enablePreload;
            enableOffline = moduleInfo.enableOffline;
            enableRetry = moduleInfo.enableRetry;
            // tagList and blockedIds take the bundle's own list objects by reference, unlike
            // cards, whose contents are copied over.
            tagList = moduleInfo.tagList;
            shareStyle = moduleInfo.shareStyle;
            blockedIds = moduleInfo.blockedIds;
            reportStyle = moduleInfo.reportStyle;
            timeoutMs = moduleInfo.timeoutMs;
            lineHeight = moduleInfo.lineHeight;
            splashStyle = moduleInfo.splashStyle;
            adStyle = moduleInfo.adStyle;
        }
        FeedStats sourceInfo = obj.sourceInfo;
        if (sourceInfo != null) {
            cardSpacing = sourceInfo.cardSpacing;
            preloadSize1 = sourceInfo.preloadSize1;
            preloadSize3 = sourceInfo.preloadSize3;
            preloadSize4 = sourceInfo.preloadSize4;
            preloadSize56 = sourceInfo.preloadSize56;
            preloadSizeDefault = sourceInfo.preloadSizeDefault;
            preloadMinutes = sourceInfo.preloadMinutes;
            // Non-positive counts fall back to defaults; for example, minSampleCount 0 gives 25
            // and maxSampleCount -3 gives 400.
            minSampleCount = sourceInfo.minSampleCount > 0 ? sourceInfo.minSampleCount : 25;
            maxSampleCount = sourceInfo.maxSampleCount > 0 ? sourceInfo.maxSampleCount : 400;
            double ratio = sourceInfo.sampleRatio;
            // The ratio must lie in (0, 1]: 1.0 is kept, while 0 or 1.5 fall back to 0.4.
            sampleRatio = (ratio > 0 && ratio <= 1) ? ratio : 0.4;
            FeedStats.Extras custom = sourceInfo.extras;
            if (custom != null) {
                extraParams = custom.params;
            } else {
                extraParams = new HashMap<>();
            }
        }
        MediaHolder tplInfo = obj.templateInfo;
        if (tplInfo != null) {
            MediaHolder.Dimensions templateSize = tplInfo.heights;
            if (templateSize != null) {
                immersiveVisiblePercent = templateSize.immersiveVisiblePercent;
                nineBlockVisiblePercent = templateSize.nineBlockVisiblePercent;
                defaultVisiblePercent = templateSize.defaultVisiblePercent;
            }
        }
        // 保存
        if (shouldSave) {
            long time = obj.expireTime;
            if (json != null) {
                ThreadPoolManager.getInstance().execute(new CfgSaveTask(this, json, time));
            }
        }
    }
}
