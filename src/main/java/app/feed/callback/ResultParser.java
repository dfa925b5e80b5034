/*
 * Turns the config request's answer into an ObjectDataResult. parseJson reads the envelope, the
 * raw "data" object is kept as the payload, and parse maps that object to a DynamicAdBundle.
 * parseVideoModel does the same for a video model answer, and parseVideo is also what
 * CachedItemParser uses for an item's "video" object. parse builds each section model only when
 * the section's JSON object is present and fills it field by field through JsonUtils. levels reads
 * the three-int style parts and strings copies text arrays.
 */
package app.feed.callback;

import java.util.ArrayList;
import java.util.Iterator;

import app.content.feed.core.net.response.ItemResult;
import app.content.feed.core.net.response.ObjectDataResult;
import app.news.model.DynamicAdBundle;
import app.news.model.FeedPage;
import app.news.model.FeedStats;
import app.news.model.LayoutConfig;
import app.news.model.MediaHolder;
import app.news.model.VideoInfo;
import app.news.model.VideoStats;
import app.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the feed settings bundle from the "data" object that the config request answers and that
 * CfgSaveTask caches. A section the JSON leaves out stays null, so AppSettings.update keeps its
 * current values for it; a key left out inside a present section keeps the model's default.
 */
public class ResultParser {

    /**
     * The raw "data" object is kept as the payload next to the parsed bundle.
     */
    public static ObjectDataResult parseResponse(JSONObject o) {
        // payload is read before parse so both come from the same object. With no "data" key,
        // payload and data both end up null, since parse returns null for null.
        ObjectDataResult result = new ObjectDataResult();
        result.parseJson(o);
        result.payload = JsonUtils.getJsonObject(o, "data");
        result.data = parse(result.payload);
        return result;
    }

    /**
     * The video model answer: its "data" object as the VideoInfo.
     */
    public static ItemResult parseVideoModel(JSONObject o) {
        // data is null when the answer has no "data" object, because parseVideo returns null for
        // null.
        ItemResult result = new ItemResult();
        result.parseJson(o);
        result.data = parseVideo(JsonUtils.getJsonObject(o, "data"));
        return result;
    }

    /**
     * A video model: its id and length (kept where the item's duration is read, aspectRatio); the
     * whole model stays as videoJson, from which VideoInfo reads its sizes.
     */
    public static VideoInfo parseVideo(JSONObject o) {
        // An item or answer without a video object gets no VideoInfo at all, not an empty one.
        if (o == null) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.videoId = JsonUtils.getString(o, "video_id");
        // optDouble gives 0 when the key is missing or not a number; a duration of 12.5 becomes
        // 12.5f.
        info.aspectRatio = (float) o.optDouble("video_duration", 0);
        info.videoJson = o;
        return info;
    }

    /**
     * Reads expire_time and then five optional sections: slot_info, page_info, module_info,
     * source_info and visible_percent, into slotInfo, extraInfo, codeInfo, sourceInfo and
     * templateInfo. A missing section leaves its own field null and does not stop the others.
     */
    public static DynamicAdBundle parse(JSONObject o) {
        if (o == null) {
            return null;
        }
        DynamicAdBundle bundle = new DynamicAdBundle();
        bundle.expireTime = JsonUtils.getLong(o, "expire_time");
        JSONObject slot = JsonUtils.getJsonObject(o, "slot_info");
        if (slot != null) {
            LayoutConfig c = new LayoutConfig();
            // Each slot key passes the new model's current value as its fallback, so a missing key
            // keeps LayoutConfig's initial value. With {"page_size":8} only pageSize changes and
            // refreshSeconds keeps its default.
            c.refreshSeconds = JsonUtils.getInt(slot, "refresh_seconds", c.refreshSeconds);
            c.paddingX = JsonUtils.getInt(slot, "padding_x", c.paddingX);
            c.paddingY = JsonUtils.getInt(slot, "padding_y", c.paddingY);
            c.pageSize = JsonUtils.getInt(slot, "page_size", c.pageSize);
            c.sampleRate = JsonUtils.getInt(slot, "sample_rate", c.sampleRate);
            c.startIndex = JsonUtils.getInt(slot, "start_index", c.startIndex);
            c.endIndex = JsonUtils.getInt(slot, "end_index", c.endIndex);
            c.layoutMode = JsonUtils.getInt(slot, "layout_mode", c.layoutMode);
            c.animationMode = JsonUtils.getInt(slot, "animation_mode", c.animationMode);
            c.columnCount = JsonUtils.getInt(slot, "column_count", c.columnCount);
            // Style parts are read one by one through levels, reusing v. A missing part leaves
            // only its own Style field null. Style itself stays null when slot_info has no style
            // object.
            JSONObject style = JsonUtils.getJsonObject(slot, "style");
            if (style != null) {
                c.style = new LayoutConfig.Style();
                // The three key names map in order to v[0], v[1] and v[2]. For example,
                // {"news_ad":{"first_pos":3,"follow_sep":5,"follow_pos":2}} gives adFirstPos 3,
                // adFollowSep 5 and adFollowPos 2.
                int[] v = levels(style, "news_ad", "first_pos", "follow_sep", "follow_pos");
                if (v != null) {
                    c.style.gradient = new LayoutConfig.Gradient();
                    c.style.gradient.adFirstPos = v[0];
                    c.style.gradient.adFollowSep = v[1];
                    c.style.gradient.adFollowPos = v[2];
                }
                v = levels(style, "related_ad", "first_pos", "follow_sep", "follow_pos");
                if (v != null) {
                    c.style.corner = new LayoutConfig.Corner();
                    c.style.corner.firstPos = v[0];
                    c.style.corner.followSep = v[1];
                    c.style.corner.followPos = v[2];
                }
                v = levels(style, "related_alt_ad", "first_pos", "follow_sep", "follow_pos");
                if (v != null) {
                    c.style.padding = new LayoutConfig.Padding();
                    c.style.padding.altFirstPos = v[0];
                    c.style.padding.altFollowSep = v[1];
                    c.style.padding.altFollowPos = v[2];
                }
                v = levels(style, "icon", "size", "padding", "margin");
                if (v != null) {
                    c.style.shadow = new LayoutConfig.Shadow();
                    c.style.shadow.iconSizeLevel = v[0];
                    c.style.shadow.iconPaddingLevel = v[1];
                    c.style.shadow.iconMarginLevel = v[2];
                }
                v = levels(style, "button", "height", "padding", "radius");
                if (v != null) {
                    c.style.radius = new LayoutConfig.Radius();
                    c.style.radius.buttonHeightLevel = v[0];
                    c.style.radius.buttonPaddingLevel = v[1];
                    c.style.radius.buttonRadiusLevel = v[2];
                }
                v = levels(style, "frame", "corner", "border", "shadow");
                if (v != null) {
                    c.style.border = new LayoutConfig.Border();
                    c.style.border.cornerLevel = v[0];
                    c.style.border.borderLevel = v[1];
                    c.style.border.shadowLevel = v[2];
                }
                v = levels(style, "spacing", "divider", "overlay", "gap");
                if (v != null) {
                    c.style.margin = new LayoutConfig.Margin();
                    c.style.margin.dividerLevel = v[0];
                    c.style.margin.overlayLevel = v[1];
                    c.style.margin.gapLevel = v[2];
                }
            }
            // slotInfo is set whenever slot_info exists, with or without a style object.
            bundle.slotInfo = c;
        }
        JSONObject page = JsonUtils.getJsonObject(o, "page_info");
        if (page != null) {
            FeedPage p = new FeedPage();
            // Unlike slot_info, page_info passes no fallback values. A missing key takes whatever
            // JsonUtils returns on its own, not a FeedPage initial value.
            p.personalRecMode = JsonUtils.getInt(page, "personal_rec_mode");
            p.personalRecDefault = JsonUtils.getInt(page, "personal_rec_default");
            JSONObject colors = JsonUtils.getJsonObject(page, "colors");
            if (colors != null) {
                FeedPage.PageLabels l = new FeedPage.PageLabels();
                // Colors are kept as the strings the JSON gives; nothing here turns them into
                // color ints.
                l.primaryColor = JsonUtils.getString(colors, "primary");
                l.primaryDarkColor = JsonUtils.getString(colors, "primary_dark");
                l.accentColor = JsonUtils.getString(colors, "accent");
                l.errorBgColor = JsonUtils.getString(colors, "error_bg");
                l.linkColor = JsonUtils.getString(colors, "link");
                l.textColor = JsonUtils.getString(colors, "text");
                l.shadowColor = JsonUtils.getString(colors, "shadow");
                l.whiteColor = JsonUtils.getString(colors, "white");
                l.redColor = JsonUtils.getString(colors, "red");
                l.titleColor = JsonUtils.getString(colors, "title");
                l.sourceTextColor = JsonUtils.getString(colors, "source_text");
                l.commentTextColor = JsonUtils.getString(colors, "comment_text");
                l.stickColor = JsonUtils.getString(colors, "stick");
                p.labels = l;
            }
            // One PageTag per array slot, in array order, built from name, category and
            // category_type, with category_type falling back to "feed". An empty array gives an
            // empty list, while a missing array leaves tags null.
            JSONArray channels = JsonUtils.getJSONArray(page, "channels");
            if (channels != null) {
                p.tags = new ArrayList<>();
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject ch = channels.optJSONObject(i);
                    p.tags.add(new FeedPage.PageTag(JsonUtils.getString(ch, "name"),
                            JsonUtils.getString(ch, "category"), JsonUtils.getString(ch, "category_type", "feed")));
                }
            }
            JSONObject sizes = JsonUtils.getJsonObject(page, "text_sizes");
            if (sizes != null) {
                FeedPage.PageMeta m = new FeedPage.PageMeta();
                m.titleSize = JsonUtils.getInt(sizes, "title");
                m.subtitleSize = JsonUtils.getInt(sizes, "subtitle");
                m.bodySize = JsonUtils.getInt(sizes, "body");
                m.hintSize = JsonUtils.getInt(sizes, "hint");
                m.tagSize = JsonUtils.getInt(sizes, "tag");
                m.captionSize = JsonUtils.getInt(sizes, "caption");
                m.noteSize = JsonUtils.getInt(sizes, "note");
                m.iconSize = JsonUtils.getInt(sizes, "icon");
                m.badgeSize = JsonUtils.getInt(sizes, "badge");
                p.meta = m;
            }
            JSONObject card = JsonUtils.getJsonObject(page, "card");
            if (card != null) {
                // The card section is read only when present, and enable_ad is kept as its raw
                // int.
                FeedPage.PageHeader h = new FeedPage.PageHeader();
                h.cardColumns = JsonUtils.getInt(card, "columns");
                h.cardRows = JsonUtils.getInt(card, "rows");
                h.enableAd = JsonUtils.getInt(card, "enable_ad");
                h.centerBackground = JsonUtils.getString(card, "center_background");
                p.header = h;
            }
            bundle.extraInfo = p;
        }
        JSONObject module = JsonUtils.getJsonObject(o, "module_info");
        if (module != null) {
            VideoStats m = new VideoStats();
            // module_info works like slot_info: each int, and timeout_ms, falls back to the
            // VideoStats initial value when its key is missing.
            m.enableFeed = JsonUtils.getInt(module, "enable_feed", m.enableFeed);
            m.enableBanner = JsonUtils.getInt(module, "enable_banner", m.enableBanner);
            m.enableDialog = JsonUtils.getInt(module, "enable_dialog", m.enableDialog);
            m.enableTip = JsonUtils.getInt(module, "enable_tip", m.enableTip);
            m.enableShare = JsonUtils.getInt(module, "enable_share", m.enableShare);
            m.enableReport = JsonUtils.getInt(module, "enable_report", m.enableReport);
            m.enableCache = JsonUtils.getInt(module, "enable_cache", m.enableCache);
            m.enableLog = JsonUtils.getInt(module, "enable_log", m.enableLog);
            m.enableDebug = JsonUtils.getInt(module, "enable_debug", m.enableDebug);
            m.enableStats = JsonUtils.getInt(module, "enable_stats", m.enableStats);
            m.enableSplash = JsonUtils.getInt(module, "enable_splash", m.enableSplash);
            m.enablePreload = JsonUtils.getInt(module, "enable_preload", m.enablePreload);
            m.enableOffline = JsonUtils.getInt(module, "enable_offline", m.enableOffline);
            m.enableRetry = JsonUtils.getInt(module, "enable_retry", m.enableRetry);
            // The two lists keep no default, because strings returns null for a missing array. A
            // module_info without "tags" therefore sets tagList to null.
            m.tagList = strings(JsonUtils.getJSONArray(module, "tags"));
            m.blockedIds = strings(JsonUtils.getJSONArray(module, "blocked_ids"));
            m.shareStyle = JsonUtils.getInt(module, "share_style", m.shareStyle);
            m.reportStyle = JsonUtils.getInt(module, "report_style", m.reportStyle);
            m.splashStyle = JsonUtils.getInt(module, "splash_style", m.splashStyle);
            m.adStyle = JsonUtils.getInt(module, "ad_style", m.adStyle);
            m.timeoutMs = JsonUtils.getLong(module, "timeout_ms", m.timeoutMs);
            m.lineHeight = JsonUtils.getInt(module, "line_height", m.lineHeight);
            bundle.codeInfo = m;
        }
        JSONObject source = JsonUtils.getJsonObject(o, "source_info");
        if (source != null) {
            FeedStats s = new FeedStats();
            // source_info, like page_info, passes no fallback for its ints. sample_ratio falls
            // back to 0 through optDouble.
            s.cardSpacing = JsonUtils.getInt(source, "card_spacing");
            s.preloadSize1 = JsonUtils.getInt(source, "preload_size_1");
            s.preloadSize3 = JsonUtils.getInt(source, "preload_size_3");
            s.preloadSize4 = JsonUtils.getInt(source, "preload_size_4");
            s.preloadSize56 = JsonUtils.getInt(source, "preload_size_56");
            s.preloadSizeDefault = JsonUtils.getInt(source, "preload_size_default");
            s.preloadMinutes = JsonUtils.getInt(source, "preload_minutes");
            s.minSampleCount = JsonUtils.getInt(source, "min_sample_count");
            s.maxSampleCount = JsonUtils.getInt(source, "max_sample_count");
            s.sampleRatio = source.optDouble("sample_ratio", 0);
            JSONObject params = JsonUtils.getJsonObject(source, "params");
            if (params != null) {
                // Values stay as parsed, so a scene's JSONObject reaches FeedManager.getCategories.
                s.extras = new FeedStats.Extras();
                // Every key of params is copied once. opt returns the stored value as it is, so a
                // nested object stays a JSONObject and a JSON null arrives as JSONObject.NULL
                // rather than Java null.
                for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    s.extras.params.put(key, params.opt(key));
                }
            }
            bundle.sourceInfo = s;
        }
        JSONObject heights = JsonUtils.getJsonObject(o, "visible_percent");
        // templateInfo and its heights are created together, only when visible_percent exists. The
        // three percentages pass no fallback.
        if (heights != null) {
            bundle.templateInfo = new MediaHolder();
            bundle.templateInfo.heights = new MediaHolder.Dimensions();
            bundle.templateInfo.heights.immersiveVisiblePercent = JsonUtils.getInt(heights, "immersive");
            bundle.templateInfo.heights.nineBlockVisiblePercent = JsonUtils.getInt(heights, "nine_block");
            bundle.templateInfo.heights.defaultVisiblePercent = JsonUtils.getInt(heights, "default");
        }
        return bundle;
    }

    /**
     * The three levels of one style part, or null when the part is left out.
     */
    public static int[] levels(JSONObject style, String part, String first, String second, String third) {
        // The ints for first, second and third come back in that order, and the caller decides
        // which model field each one fills.
        JSONObject o = JsonUtils.getJsonObject(style, part);
        if (o == null) {
            return null;
        }
        return new int[]{JsonUtils.getInt(o, first), JsonUtils.getInt(o, second), JsonUtils.getInt(o, third)};
    }

    /**
     * Null for a missing array, so callers can tell an absent list from an empty one.
     */
    public static ArrayList<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns each element into text, so [7,"a"] gives ["7","a"].
            list.add(array.optString(i));
        }
        return list;
    }
}
