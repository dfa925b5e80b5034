/*
 * Wraps one FeedItem and its inner-push params as a native-data element that builds, shows and
 * tears down a small in-app push card. getView builds the PushView on its first call and caches it
 * hidden. showInnerPush then reveals that cached view and schedules its hiding, so it does nothing
 * before getView has run. getApiDatas exposes the item for opening the detail screen, the getters
 * return empty values when no item is set, and destroy releases the AdManager entry keyed by the
 * params' hash code.
 */
package app.push.innerpush;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;
import com.bytedance.sdk.dp.proguard.imageloader.s_2;
import com.bytedance.sdk.dp.proguard.push.PushView;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.AdManager;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.net.holder.StubElement;
import app.news.model.FeedItem;
import app.news.model.ImageInfo;
import app.init2.ActivateReporter;

import app.util.json.JsonUtils;

public class InnerPushNativeData extends StubElement {
    public DPWidgetInnerPushParams params;
    public String scene;
    public FeedItem item;
    public PushView innerPushView;

    public InnerPushNativeData(FeedItem item, DPWidgetInnerPushParams inner, String scene) {
        this.item = item;
        params = inner;
        this.scene = scene;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Nothing is released when params is null.
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> list = new ArrayList<>();
        // Returns an empty list when there is no item, otherwise a single detail entry.
        if (item != null) {
            list.add(new InnerPushDetailData(item, scene, params));
        }
        return list;
    }

    @Override
    public String getTitle() {
        if (item == null) {
            return "";
        }

        return item.title;
    }

    @Override
    public long getPublishTime() {
        if (item == null) {
            return 0L;
        } else {
            // The 1000L literal makes the multiplication long, so e.g. 1,700,000,000 becomes
            // 1,700,000,000,000 without int overflow.
            return item.publishTime * 1000L;
        }
    }

    @Override
    public int getCommentCount() {
        if (item == null) {
            return 0;
        } else {
            return item.commentCount;
        }
    }

    @Override
    public String getUserName() {
        // The item or its author may be absent, and either case yields an empty name.
        if (item != null && item.author != null) {
            return item.author.name;
        }

        return "";
    }

    @Override
    public View getView() {
        // The card is built only once, and later calls return the same view even if item or params
        // have changed since.
        if (innerPushView == null) {
            PushView pushView = new PushView(AppContextHolder.context);
            pushView.adData = item;
            pushView.mParams = params;
            pushView.mCodeId = scene;
            pushView.eventTracker = new ActivateReporter(null, scene, "inapp_push", null);

            RelativeLayout layout = (RelativeLayout) pushView.findViewById(R.id.ttdp_push_layout);
            // Failures here, such as a null radius array or a background that is not a
            // GradientDrawable, are swallowed and the layout keeps its existing background.
            try {
                GradientDrawable background = (GradientDrawable) layout.getBackground();
                float[] radii = new float[pushView.mParams.mBackgroundRadius.length];
                for (int i = 0; i < pushView.mParams.mBackgroundRadius.length; i++) {
                    // Each radius entry is converted from dp to pixels, keeping the array's length
                    // and order.
                    radii[i] = ScreenUtils2.dpToPx(pushView.mParams.mBackgroundRadius[i]);
                }
                background.setCornerRadii(radii);
                background.setColor(pushView.mParams.mBackgroundColor);
            } catch (Exception e) {
                // background styling is optional
            }

            DPRoundImageView cover = (DPRoundImageView) pushView.findViewById(R.id.ttdp_push_cover);
            FeedItem pushItem = pushView.adData;
            ImageInfo coverImage = pushItem.imageInfo;
            String url;
            // The item's main image URL is preferred, and the cover list is tried only when that
            // URL is missing; url stays null if both are absent.
            if (coverImage != null) {
                url = coverImage.url;
            } else {
                url = null;
            }
            // fall back to the first image of the item
            if (url == null) {
                List<ImageInfo> imageList = pushItem.coverList;
                if (imageList != null && !imageList.isEmpty()) {
                    url = pushView.adData.coverList.get(0).url;
                }
            }
            ImageRequestBuilder request = s_2.with(AppContextHolder.context).load(url);
            request.tag("draw_video");
            request.options.bitmapConfig = Bitmap.Config.RGB_565;
            request.fitEnabled = true;
            request.centerCrop();
            request.into(cover, null);
            try {
                // Entries 0, 2, 4 and 6 are read as the first value of each corner pair, in the
                // top-left, top-right, bottom-right, bottom-left order that setCornerRadii uses. A
                // four-entry array sets the two top corners and then throws at index 4, leaving
                // the bottom corners unchanged.
                cover.setCornerTopLeftRadius((int) pushView.mParams.mImageRadius[0]);
                cover.setCornerTopRightRadius((int) pushView.mParams.mImageRadius[2]);
                cover.setCornerBottomRightRadius((int) pushView.mParams.mImageRadius[4]);
                cover.setCornerBottomLeftRadius((int) pushView.mParams.mImageRadius[6]);
            } catch (Exception e) {
                // image corner radii are optional
            }

            TextView title = (TextView) pushView.findViewById(R.id.ttdp_push_title);
            title.setLayoutParams((LinearLayout.LayoutParams) title.getLayoutParams());
            title.setText(pushView.adData.title);
            title.setTextSize(pushView.mParams.mTitleTextSize);
            title.setTextColor(pushView.mParams.mTitleTextColor);
            Typeface titleTypeface = pushView.mParams.mTitleTypeface;
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }

            TextView watchText = (TextView) pushView.findViewById(R.id.ttdp_push_watch_text);
            // The count is formatted by TextUtil with argument 2, and a fixed text suffix is
            // appended.
            watchText.setText(TextUtil.formatCount(pushView.adData.watchCount, 2) + "\u4eba\u770b\u8fc7");
            watchText.setTextSize(pushView.mParams.mWatchTextSize);
            watchText.setTextColor(pushView.mParams.mWatchTextColor);
            Typeface watchTypeface = pushView.mParams.mWatchTypeface;
            if (watchTypeface != null) {
                watchText.setTypeface(watchTypeface);
            }
            watchText.setVisibility(!pushView.mParams.mShowWatch ? View.GONE : View.VISIBLE);

            pushView.setOnClickListener(new InnerPushClickListener(pushView));
            pushView.setVisibility(View.GONE);
            innerPushView = pushView;
        }
        return innerPushView;
    }

    @Override
    public void reportShow() {
        // Requires params to be set, unlike destroy, which checks it for null.
        JsonUtils.reportShow("video_inner_push", params.mComponentPosition, params.mScene, item, null);
    }

    @Override
    public void showInnerPush() {
        if (innerPushView != null) {
            innerPushView.setVisibility(View.VISIBLE);
            // The HideViewTask is posted on the view itself and runs after mShowDuration
            // milliseconds.
            innerPushView.postDelayed(new HideViewTask(innerPushView),innerPushView.mParams.mShowDuration);
        }
    }
}
