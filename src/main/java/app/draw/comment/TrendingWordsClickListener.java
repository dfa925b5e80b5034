package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.act.DPSearchActivity;

import app.base.util.JsonUtils;
import app.event.open.OpenNewsEvent;

/**
 * Opens the search page for the item's hot word, then reports a trending_words_click event built
 * from the same holder fields.
 */
public class TrendingWordsClickListener implements View.OnClickListener {

    public final DrawVideoHolder feedParams;

    public TrendingWordsClickListener(DrawVideoHolder controller) {
        this.feedParams = controller;
    }

    @Override
    public void onClick(View view) {

        String word = feedParams.item.word;
        String pageCode = feedParams.logExtra;
        // The event below derives enter_from from the same three inputs, so change both calls
        // together to keep the search page and the report in step.
        String enterFrom = JsonUtils.getEnterFrom(feedParams.item, feedParams.drawType, feedParams.sourceType);
        // 跳转轻量版搜索页面
        DPSearchActivity.oo0OOoOO(word, pageCode, enterFrom,
                feedParams.item.groupId,
                feedParams.item.wordsContent,"short_video",
                feedParams.sceneName,
                JsonUtils.getCategoryName(feedParams.drawType, feedParams.sourceType),
                JsonUtils.getSceneType(feedParams.drawType),
                JsonUtils.getComponentType(feedParams.drawType),
                feedParams.extraParams);

        // 上报热词点击事件
        OpenNewsEvent event = new OpenNewsEvent(feedParams.logExtra, "trending_words_click", feedParams.sceneName, feedParams.extraParams);
        event.putLong("group_id", feedParams.item.groupId);
        event.putString("category_server", feedParams.item.categoryServer);
        event.putString("category_name", JsonUtils.getCategoryName(feedParams.drawType, feedParams.sourceType));
        event.putString("enter_from", JsonUtils.getEnterFrom(feedParams.item, feedParams.drawType, feedParams.sourceType));
        event.putString("words_content", feedParams.item.wordsContent);
        // Matches the "short_video" group type passed to the search page.
        event.putString("group_type", "short_video");
        event.putString("scene_type", JsonUtils.getSceneType(feedParams.drawType));
        event.putString("component_type", JsonUtils.getComponentType(feedParams.drawType));
        event.report();
    }
}
