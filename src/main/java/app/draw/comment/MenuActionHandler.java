/*
 * Handles the action picked from the draw page's menu, dispatching on the action key string.
 * "report" opens the report activity and hands it the current page's state through its static
 * fields. "copy_link" copies the current item's share URL, and "privacy_setting" opens the privacy
 * settings page. "dislike" takes the current entry off the pager; for videos it also logs an
 * event, drops the item from the offline cache and posts a signed dislike request. All page state
 * is read from the DrawFragment held by the DrawPageListener.
 */
package app.draw.comment;

import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPReportActivity;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.core.view.c_2;
import com.bytedance.sdk.dp.proguard.ar.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.ReportHelper;
import app.util.message.MessageBuilder;
import app.news.model.FeedItem;
import app.feed.config.FeedManager;
import app.feed.callback.JsonResponseHandler;
import app.init2.InitConfig;
import app.init2.ServerClock;
import app.init2.TokenHelper;
import sdk.core.network.transport.client.interceptor.PostRequest;
import app.event.open.OpenNewsEvent;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ObjectResult;
import sdk.app.core.internal.lib.thread.ThreadPoolManager;
import app.common.AppContextHolder;
import app.common.HashUtils;
import app.common.TextUtil;
import app.common.ToastUtils;

/**
 * Keeps the listener so every action can reach pageListener.fragment, the page whose current entry
 * is acted on.
 */
public class MenuActionHandler implements a_2.oO0OOOo0 {
    public final DrawPageListener pageListener;

    public MenuActionHandler(DrawPageListener listener) {
        this.pageListener = listener;
    }

    /**
     * Action keys that match no case fall through to default and have no effect.
     */
    @Override
    public void onActionPicked(String item) {

        switch (item) {
            case "report": //举报
                {
                    DrawFragment fragment = pageListener.fragment;
                    DPWidgetDrawParams drawParams = fragment.drawParams;
                    // currentItem is the pager's visible index, while the report item below is
                    // looked up by fragment.currentPosition; both are passed to the report page.
                    int currentItem = fragment.viewPager.getCurrentItem();
                    String eventTag = fragment.eventTag;
                    c_2 adapter = fragment.adapter;
                    FeedItem reportItem;
                    // reportItem stays null when there is no adapter or the entry at
                    // currentPosition is not a FeedItem, so the report page can be opened with no
                    // item.
                    if (adapter != null && adapter.getItem(fragment.currentPosition) instanceof FeedItem) {
                        reportItem = (FeedItem) fragment.adapter.getItem(fragment.currentPosition);
                    } else {
                        reportItem = null;
                    }
                    // The callback keeps a reference to this handler and is handed to the report
                    // page through its static reportCallback field below.
                    ReportActivityCallback reportCallback = new ReportActivityCallback(this);
                    DPWidgetDrawParams previousParams = DPReportActivity.drawParams;
                    Intent intent = new Intent(AppContextHolder.context, DPReportActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.context.startActivity(intent);
                    // the report page reads its arguments from these static fields
                    DPReportActivity.drawParams = drawParams;
                    DPReportActivity.currentItem = currentItem;
                    DPReportActivity.eventTag = eventTag;
                    DPReportActivity.reportItem = reportItem;
                    DPReportActivity.reportCallback = reportCallback;
                    break;
                }
            case "copy_link":
                // Any exception while reading the item, copying or showing the toast is caught and
                // dropped, so a failed copy just leaves the action with no effect.
                try {
                    // Unlike the report case, the entry is looked up by the pager's current index.
                    Object data = pageListener.fragment.adapter.getItem(pageListener.fragment.viewPager.getCurrentItem());
                    if (data instanceof FeedItem) {
                        String url = ((FeedItem) data).shareUrl;
                        // An item whose share URL is null or empty is skipped with no copy and no
                        // toast.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        TextUtil.copyToClipboard(AppContextHolder.context, url);
                        ToastUtils.showToast(pageListener.fragment.getHostActivity(), AppContextHolder.context.getResources().getString(R.string.ttdp_str_copy_success),
                                DPToastType.NONE);
                    }
                } catch (Throwable throwable) {}
                break;
            case "privacy_setting":
                // The play mode from FeedManager's config is saved on the fragment before the
                // privacy settings page opens, so the fragment holds the mode that was active when
                // it was left.
                pageListener.fragment.lastPlayMode = FeedManager.getInstance().config.playMode;
                DPPrivacySettingActivity.start();
                break;
            case "dislike":
                // Without a network a tip toast is shown, and execution still continues into the
                // removal below; the host activity is the toast context when present, else the
                // application context.
                if (!AppContextHolder.isNetworkAvailable(AppContextHolder.context)) {
                    ToastUtils.showToast(pageListener.fragment.getHostActivity() == null
                                    ? AppContextHolder.context : pageListener.fragment.getHostActivity(), AppContextHolder.context.getString(R.string.ttdp_report_no_network_tip),
                            DPToastType.NONE);
                }

                Object curData = pageListener.fragment.adapter.getItem(pageListener.fragment.viewPager.getCurrentItem());
                if (curData instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) curData;

                    // Ads only go through advanceOrRemoveItem, with no toast, event or server
                    // call.
                    if (feedItem.isAdItem()) {
                        DrawFragment.advanceOrRemoveItem(pageListener.fragment);
                    } else if (feedItem.isVideo) {
                        // Only video items take the full path: removal from the pager, a toast, an
                        // analytics event, offline cache cleanup and the server request; a
                        // FeedItem that is neither ad nor video is left untouched.
                        DrawFragment.removeDislikedItem(pageListener.fragment);
                        ToastUtils.showToast(pageListener.fragment.getHostActivity() == null ?
                                        AppContextHolder.context : pageListener.fragment.getHostActivity(),
                                AppContextHolder.context.getString(R.string.ttdp_dislike_video),
                                DPToastType.NONE);

                        DrawFragment fragment = pageListener.fragment;
                        Descriptor eventLogger = fragment.eventLogger;
                        int channelType = fragment.channel;
                        int contentType = fragment.categoryId;
                        // Category name, enter-from and list entrance are derived by ReportHelper
                        // from the fragment's channel and categoryId (plus the item for
                        // enter-from), so the event describes the page it came from.
                        String categoryName = ReportHelper.getCategoryName(channelType, contentType);
                        String enterFrom = ReportHelper.getEnterFrom(feedItem, channelType, contentType);
                        String listEntrance = ReportHelper.getListEntrance(channelType, contentType);
                        String eventCategory = eventLogger.name;
                        String eventScene = eventLogger.kind;
                        Map<String, Object> commonParams = eventLogger.attributes;
                        // The event reuses the logger's name and kind as category and scene, plus
                        // its common attributes, under the event name "rt_dislike".
                        OpenNewsEvent event = new OpenNewsEvent(eventCategory, "rt_dislike", eventScene, commonParams);
                        event.putString("category_server", feedItem.category);
                        event.putLong("group_id", feedItem.groupId);
                        event.putLong("item_id", feedItem.itemId);
                        event.putInt("group_source", feedItem.groupSource);
                        event.putString("category_name", categoryName);
                        event.putString("position", "detail");
                        event.putString("enter_from", enterFrom);
                        event.putString("list_entrance", listEntrance);
                        event.putString("scene_type", ReportHelper.getSceneType(channelType));
                        event.putString("component_type", ReportHelper.getComponentType(channelType));
                        event.send();

                        if (pageListener.fragment.offline) {
                            // drop the disliked item from the offline cache as well
                            OfflineFeedCache cache = OfflineFeedCache.getInstance();
                            List<FeedItem> cachedItems = cache.items;
                            boolean removed = false;
                            if (cachedItems != null && !cachedItems.isEmpty()) {
                                int index = 0;
                                // The index is tracked by hand and the loop breaks right after
                                // remove(index); continuing the for-each after that structural
                                // change would throw ConcurrentModificationException. Only the
                                // first entry with the same groupId is removed.
                                for (FeedItem cachedItem : cache.items) {
                                    if (cachedItem != null && cachedItem.groupId == feedItem.groupId) {
                                        cache.items.remove(index);
                                        removed = true;
                                        break;
                                    }
                                    index++;
                                }
                            }
                            // The removal is handed to RemoveCachedItemTask on the thread pool,
                            // and only when the item was actually found in the in-memory list.
                            if (removed) {
                                ThreadPoolManager.getInstance().execute(new RemoveCachedItemTask(cache, feedItem));
                            }
                        }

                        {
                            final String category;
                            // The category sent to the server is the fragment's event tag, not the
                            // item's own category field.
                            category = pageListener.fragment.eventTag;
                            final long groupId = feedItem.groupId;
                            final long itemId = feedItem.itemId;

                            // Both outcomes are ignored, so the dislike stays applied locally
                            // whether or not the request succeeds.
                            ResultCallback callback = new ResultCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    ObjectResult result = (ObjectResult) obj;
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage, Object errorData) {
                                    ObjectResult result = (ObjectResult) errorData;
                                }
                            };
                            PostRequest request = new PostRequest();
                            request.tag = MessageBuilder.appendPrefixAndString(new StringBuilder(), "/user/action/log/sdk/v1/");
                            request.addHeader("Content-Type", "application/json");
                            request.addHeader("Salt", HashUtils.randomToken());
                            // A fresh nonce and timestamp are made per request; the signature
                            // comes from HashUtils.sha1Sorted over nonce, InitConfig.secureKey and
                            // timestamp, and the same nonce and timestamp travel in the params
                            // while the key itself is not sent.
                            String nonce = HashUtils.shortId();
                            String timestamp = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
                            HashMap params = new HashMap();
                            params.put("signature", HashUtils.sha1Sorted(nonce, InitConfig.secureKey, timestamp));
                            params.put("timestamp", timestamp);
                            params.put("nonce", nonce);
                            params.put("partner", InitConfig.partner);
                            params.put("access_token", TokenHelper.getInstance().getToken());
                            params.put("sdk_version", "2.9.1.8");
                            params.put("action", "dislike");
                            params.put("category", category);
                            params.put("type", "1");
                            // Both ids are sent as decimal strings, for example a groupId of 42
                            // becomes "42".
                            params.put("id", String.valueOf(groupId));
                            params.put("item_id", String.valueOf(itemId));
                            request.params = params;
                            request.execute(new JsonResponseHandler(callback));
                        }
                    }
                } else if (curData instanceof DrawPlaceholder || curData instanceof DrawConfigHolder){
                    DrawFragment.advanceOrRemoveItem(pageListener.fragment);
                }


                break;
            default:
                break;
        }
    }
}
