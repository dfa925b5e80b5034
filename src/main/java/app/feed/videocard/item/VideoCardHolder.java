/*
 * Builds and caches the view for one horizontally scrolling video card in a feed, from its items,
 * extra entries, tab config, params, position and source tag. The first getView call inflates the
 * layout into a new instance and looks up its child views. It then wires a horizontal RecyclerView
 * with adapter, divider and listeners, and stores the result for reuse. destroy cancels ad work
 * keyed by the params' hash code, the same key VideoCardPresenter sets as TabConfig.type.
 * reportShow reports a show event for the first item.
 */
package app.feed.videocard.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.ae.b;

import java.util.List;

import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.init2.ActivateReporter;
import app.net.holder.StubElement;
import app.news.model.Empty;
import app.news.model.FeedItem;
import app.news.model.Stub;
import ui.recycler.divider.DividerDecoration;
import app.util.json.JsonUtils;

public class VideoCardHolder extends StubElement {
    /**
     * Null until the first getView call; after that every call returns this same object.
     */
    public View view;
    public List<Object> items;
    /**
     * getView inserts into this list itself, so the holder's own list changes after the first view
     * is built.
     */
    public List<Object> extras;
    public TabConfig cardConfig;
    /**
     * Copied into the view as cardType: 2 and 3 pick the report category, and 3 also enables the
     * custom card height.
     */
    public int position;
    public DPWidgetVideoCardParams params;
    public String source;

    public VideoCardHolder(List<Object> items, List<Object> extras, DPWidgetVideoCardParams widgetVideoCardParams, int position, TabConfig cardConfig, String source) {
        this.items = items;
        this.extras = extras;
        this.cardConfig = cardConfig;
        this.position = position;
        this.params = widgetVideoCardParams;
        this.source = source;
    }

    @Override
    public void destroy() {
        // With no params there is no key to cancel by, so nothing is cancelled.
        if (this.params != null) {
            AdManager.getInstance().cancel(this.params.hashCode());
        }
    }

    /**
     * Returns an empty string while getUserName returns null, so callers see two different "no
     * value" forms.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public View getView() {
        // Everything in this block runs at most once per holder, because the built view is stored
        // and later calls skip it.
        if (this.view == null) {
            b cardView = new b(AppContextHolder.context);
            cardView.items = this.items;
            cardView.innerAdList = this.extras;
            cardView.cardDataSource = this.cardConfig;
            cardView.cardParams = this.params;
            cardView.cardType = this.position;
            cardView.tag = this.source;
            // Inflating with the new instance as root attaches the layout's children to it; the
            // findViewById lookups below depend on this running first.
            View.inflate(AppContextHolder.context, R.layout.ttdp_video_card_view, cardView);
            cardView.recyclerView = (DPHorizontalRecyclerView) cardView.findViewById(R.id.ttdp_video_card_rv);
            cardView.titleView = (TextView) cardView.findViewById(R.id.ttdp_video_card_title_tv);
            // The dislike view is stored in coverImage and gets the dislike click listener further
            // down.
            cardView.coverImage = (ImageView) cardView.findViewById(R.id.ttdp_video_card_dislike);
            cardView.contentContainer = (RelativeLayout) cardView.findViewById(R.id.ttdp_video_card_title_layout);
            cardView.layoutManager = new LinearLayoutManager(cardView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            cardView.adapter = new VideoCardBlock(cardView.getContext(), cardView.cardParams, cardView.cardDataSource,
                    cardView.adapterListener, cardView.recyclerView, cardView.cardType);
            // Hiding the title container also hides the click target that opens the card, which is
            // wired below.
            if (cardView.cardParams != null && cardView.cardParams.mIsHideTitle) {
                cardView.contentContainer.setVisibility(View.GONE);
            }
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to a 16 by
            // 16 dp square first.
            Drawable moreIcon = cardView.getResources().getDrawable(R.drawable.ttdp_more_left);
            moreIcon.setBounds(0, 0, ScreenUtils2.dpToPx(16.0F), ScreenUtils2.dpToPx(16.0F));
            cardView.titleView.setCompoundDrawables(null, null, moreIcon, null);
            // A transparent colour makes the divider act as a gap whose width comes from the
            // dimension resource.
            DividerDecoration divider = new DividerDecoration(0);
            divider.setDividerColor(cardView.getResources().getColor(R.color.ttdp_transparent_color));
            divider.dividerSize = (int) cardView.getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width);
            // The layout manager and decoration are set before the adapter, so the first layout
            // pass already scrolls horizontally with spacing.
            cardView.recyclerView.setLayoutManager(cardView.layoutManager);
            cardView.recyclerView.addItemDecoration(divider);
            cardView.recyclerView.setAdapter(cardView.adapter);
            // style 3 uses the card height given in the params
            if (cardView.cardType == 3 && cardView.cardParams.mCardHeight > 0) {
                // Assumes the RecyclerView's parent is a LinearLayout; for example, mCardHeight
                // 200 sets the height to dpToPx(200) pixels.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.recyclerView.getLayoutParams();
                layoutParams.height = ScreenUtils2.dpToPx(cardView.cardParams.mCardHeight);
                cardView.recyclerView.setLayoutParams(layoutParams);
            }
            cardView.recyclerView.addOnScrollListener(new VideoCardScrollListener(cardView));
            cardView.adapter.oo000 = new VideoCardItemListener(cardView);
            cardView.contentContainer.setOnClickListener(new VideoCardOpenListener(cardView));
            cardView.coverImage.setOnClickListener(new DislikeClickListener(cardView));
            List<Object> cardExtras = cardView.innerAdList;
            // cardView.innerAdList is the same list object as this.extras, so the Stub header and Empty
            // footer are added to the holder's list too. The caching above keeps this to once.
            if (cardExtras != null && !cardExtras.isEmpty()) {
                // With two extras the adapter ends up holding four entries: Stub, extra 1, extra
                // 2, Empty.
                cardView.adapter.clearItems();
                cardView.innerAdList.add(0, new Stub());
                cardView.innerAdList.add(new Empty());
                cardView.adapter.addItems(cardView.innerAdList);
            }
            if (cardView.reporter == null) {
                String category;
                // Type 2 gives "cross_card_2_4", type 3 gives "cross_card_custom", and any other
                // value, such as 0 or 1, falls back to "cross_card_1_4".
                if (cardView.cardType == 2) {
                    category = "cross_card_2_4";
                } else if (cardView.cardType == 3) {
                    category = "cross_card_custom";
                } else {
                    category = "cross_card_1_4";
                }
                cardView.reporter = new ActivateReporter(null, cardView.tag, category, null);
            }
            this.view = cardView;
        }
        return this.view;
    }

    @Override
    public void reportShow() {
        // Passes the first item as a FeedItem, or null when the list is null or empty.
        JsonUtils.reportEvent("video_short_card", this.params.mComponentPosition, this.params.mScene, (this.items == null || this.items.isEmpty()) ? null : (FeedItem) this.items.get(0), null);
    }

}
