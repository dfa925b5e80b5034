/*
 * List delegate for SearchWord rows: it matches any SearchWord, supplies the search-word layout
 * and copies the word text into the item's text view.
 */
package app.news.detail.model;

import com.bytedance.sdk.dp.R;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

/**
 * 搜索词列表项，将词语文字绑定到 item 视图的 ttdp_search_word。
 */
public class SearchWordItem extends ItemViewDelegate {

    @Override
    public Object createItemData() {
        return R.layout.ttdp_item_search_word;
    }

    @Override
    public void bindItemData(ItemViewHolder h, Object data, int pos) {
        // A null holder or any other data type leaves the view unchanged.
        if (h != null && data instanceof SearchWord) {
            SearchWord sw = (SearchWord) data;
            h.setText(R.id.ttdp_search_word, sw.word);
        }
    }

    @Override
    public boolean matchesItem(Object data, int pos) {
        return data instanceof SearchWord;
    }
}
