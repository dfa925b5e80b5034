/*
 * On a click on the trending words entry, opens DPSearchActivity with the item's word and
 * reporting context taken from the SeekBarController, then reports a trending_words_click event.
 * The launch arguments and the event fields come from the same ReportHelper calls on drawType and
 * sourceType, so the search page and the click event carry matching values.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.act.DPSearchActivity;

import app.report.ReportHelper;
import app.event.open.OpenNewsEvent;

public class TrendingWordsClickListener implements View.OnClickListener {

    public final SeekBarController feedParams;

    public TrendingWordsClickListener(SeekBarController controller) {
        this.feedParams = controller;
    }

    @Override
    public void onClick(View view) {

        String word = feedParams.item.word;
        String pageCode = feedParams.category;
        // enterFrom also depends on the item itself, while the other ReportHelper values depend
        // only on drawType and, for the category name, sourceType.
        String enterFrom = ReportHelper.getEnterFrom(feedParams.item, feedParams.drawType, feedParams.sourceType);
        // 跳转轻量版搜索页面
        DPSearchActivity.start(word, pageCode, enterFrom,
                feedParams.item.groupId,
                feedParams.item.wordsContent,"short_video",
                feedParams.sceneName,
                ReportHelper.getCategoryName(feedParams.drawType, feedParams.sourceType),
                ReportHelper.getSceneType(feedParams.drawType),
                ReportHelper.getComponentType(feedParams.drawType),
                feedParams.extras);

        // 上报热词点击事件
        OpenNewsEvent event = new OpenNewsEvent(feedParams.category, "trending_words_click", feedParams.sceneName, feedParams.extras);
        // The event carries the same group id, words content, group type and category name passed
        // to the search launch, plus the item's server category.
        event.putLong("group_id", feedParams.item.groupId);
        event.putString("category_server", feedParams.item.category);
        event.putString("category_name", ReportHelper.getCategoryName(feedParams.drawType, feedParams.sourceType));
        event.putString("enter_from", ReportHelper.getEnterFrom(feedParams.item, feedParams.drawType, feedParams.sourceType));
        event.putString("words_content", feedParams.item.wordsContent);
        event.putString("group_type", "short_video");
        event.putString("scene_type", ReportHelper.getSceneType(feedParams.drawType));
        event.putString("component_type", ReportHelper.getComponentType(feedParams.drawType));
        event.report();
    }
}
