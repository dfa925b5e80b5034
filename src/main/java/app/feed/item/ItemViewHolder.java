/*
 * RecyclerView holder that caches child views by id and offers chainable setters for text, color,
 * size, visibility and images. Each setter looks up its view through findView, casts it to the
 * expected widget type and returns this, so calls can be chained. Image loads go through the SDK
 * image request builder with fixed tag, format and placeholder.
 */
package app.feed.item;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.imageloader.s_2;

import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public FeedItem item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder setText2(int id, String text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public ItemViewHolder setTextColor(int id, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example one without a leading '#'.
        return setTextColor2(id, android.graphics.Color.parseColor(color));
    }

    public ItemViewHolder setTextColor2(int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }

    public ItemViewHolder setTextSize2(int id, float size) {
        ((TextView) findView(id)).setTextSize(size);
        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes up no layout space.
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setImage(int id, String uri, int width, int height) {
        ImageView imageView = (ImageView) findView(id);
        ImageRequestBuilder request = s_2.with(itemView.getContext()).load(uri);
        request.tag("draw_video");
        // RGB_565 drops alpha and uses two bytes per pixel instead of four.
        request.options.format = Bitmap.Config.RGB_565;
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        request.centerCrop();
        // If either size is zero or negative, the image loads at its original size, so a width of
        // 0 with a height of 200 ignores the 200.
        if (width <= 0 || height <= 0) {
            request.useOriginalSize = true;
        } else {
            request.options.setSize(width, height);
        }
        request.into(imageView, null);
        return this;
    }

    // Looks up a child view once and caches it by id.
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view != null) {
            return (T) view;
        }
        // A missing id stores null, and since get also returns null then, the lookup repeats on
        // every call for that id.
        view = itemView.findViewById(id);
        views.put(id, view);
        return (T) view;
    }
}
