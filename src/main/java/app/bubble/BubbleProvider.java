/*
 * Supplies the bubble widget as a StubElement. getView builds a DPBubbleView once from the
 * DPWidgetBubbleParams given to the constructor, styles its background, icon and title from them,
 * and attaches a BubbleClickListener that opens the play page. reportShow sends a show event for
 * the same component position and scene, and destroy unregisters the params from AdManager by
 * their hashCode.
 */
package app.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bucomponent.bubble.DPBubbleView;

import app.ad.widget.card.AdManager;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.init2.ActivateReporter;
import app.net.holder.StubElement;
import app.util.json.JsonUtils;

/**
 * Bubble 小组件
 */

public class BubbleProvider extends StubElement {
    public DPBubbleView view;
    public DPWidgetBubbleParams params;

    /**
     * requestUrl is not kept; only the params are stored, and reportShow and getView read their
     * fields without a null check, so they must be non-null.
     */
    public BubbleProvider(String requestUrl, DPWidgetBubbleParams bubbleParams) {
        this.params = bubbleParams;
    }

    @Override
    public void reportShow() {
        JsonUtils.reportShow("video_bubble", params.mComponentPosition, params.mScene, null, null);
    }

    @Override
    public void destroy() {
        // 组件销毁时，按参数的 hashCode 解除注册
        if (params != null) {
            AdManager.getInstance().unregister(params.hashCode());
        }
    }

    // 提供实际展示效果的 Bubble View 组件
    @Override
    public View getView() {
        // The view is built on the first call and cached, so later calls return the same view and
        // changes to params after that do not restyle it.
        if (view == null) {
            DPWidgetBubbleParams bubbleParams = params;
            Context context = AppContextHolder.context;

            // 组装参数，生成页面元素
            DPBubbleView bubbleView = new DPBubbleView(context);
            // The category and the reporter set here are read back by BubbleClickListener when the
            // bubble is tapped.
            bubbleView.category = "open_sv_daoliu_card";
            bubbleView.reporter = new ActivateReporter(null, "open_sv_daoliu_card", "bubble", null);
            bubbleView.params = bubbleParams;
            LinearLayout linearLayout = (LinearLayout) bubbleView.findViewById(R.id.ttdp_container);
            // Each radius in mRadius is converted from dp to px before use. Any exception in this
            // block, such as a background that is not a GradientDrawable or a radius array that
            // GradientDrawable cannot use, skips both the corner and the color styling and leaves
            // the layout's own background.
            try {
                GradientDrawable drawable = (GradientDrawable) linearLayout.getBackground();
                float[] radiusPx = new float[bubbleView.params.mRadius.length];
                for (int i = 0; i < bubbleView.params.mRadius.length; i++) {
                    radiusPx[i] = ScreenUtils2.dpToPx(bubbleView.params.mRadius[i]);
                }
                drawable.setCornerRadii(radiusPx);
                drawable.setColor(bubbleView.params.mBackgroundColor);
            } catch (Exception ignored) {
            }
            ImageView imageView = (ImageView) bubbleView.findViewById(R.id.ttdp_icon);
            if (bubbleView.params.mIconDrawable != null) {
                imageView.setBackgroundDrawable(bubbleView.params.mIconDrawable);
            }
            // This local params shadows the field and holds the icon's layout params; the icon
            // size is applied from the dp values even when mShowIcon hides the icon.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = ScreenUtils2.dpToPx(bubbleView.params.mIconWidth);
            params.height = ScreenUtils2.dpToPx(bubbleView.params.mIconHeight);
            imageView.setLayoutParams(params);
            imageView.setVisibility(bubbleView.params.mShowIcon ? View.VISIBLE : View.GONE);
            TextView textView = (TextView) bubbleView.findViewById(R.id.ttdp_bubble_text);
            // A null or empty title falls back to the ttdp_today_hot string resource.
            if (bubbleView.params.mTitleText == null || bubbleView.params.mTitleText.isEmpty()) {
                textView.setText(bubbleView.getResources().getString(R.string.ttdp_today_hot));
            } else {
                textView.setText(bubbleView.params.mTitleText);
            }
            textView.setTextSize(bubbleView.params.mTitleTextSize);
            textView.setTextColor(bubbleView.params.mTitleTextColor);
            if (bubbleView.params.mTitleTypeface != null) {
                textView.setTypeface(bubbleView.params.mTitleTypeface);
            }
            bubbleView.setOnClickListener(new BubbleClickListener(bubbleView));

            this.view = bubbleView;
        }

        return view;
    }
}
