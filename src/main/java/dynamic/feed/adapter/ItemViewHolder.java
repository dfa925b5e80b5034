/*
 * Wraps a list row's view and caches child lookups by id, so repeated setters skip findViewById.
 * It also offers chainable helpers for text, click handling and cover images.
 */
package dynamic.feed.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;

import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VIEW_TYPE = 0;
    public Context context;
    public View itemView;
    public SparseArray<View> viewCache;

    public ItemViewHolder(Context context,View itemView){
        super(itemView);
        this.context=context;
        this.itemView=itemView;
        viewCache = new SparseArray<>();
    }

    /**
     * A null lookup result is cached too, but get also returns null for it, so that id is searched
     * again each time. The unchecked cast means a wrong T fails only at the caller's assignment.
     */
    public <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
    public ItemViewHolder setText(int viewId, String text) {
        // Throws NullPointerException when the id is not in this row, because findView then
        // returns null.
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }
    public ItemViewHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }
    public ItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Decodes as RGB_565, which uses 2 bytes per pixel instead of 4, shows the grid background
     * until the image loads, and center-crops it. Width 360 with height 640 resizes the request to
     * 360x640. If either value is 0 or less, no size is set and the request is deferred.
     */
    public ItemViewHolder loadVideoCover(int imageViewId, String url, int width, int height) {
        ImageView imageView = findView(imageViewId);
        ImageRequestBuilder request = ImageLoader.with(context).load(url);
        request.tag("draw_video");
        request.data.config = Bitmap.Config.RGB_565;
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        request.centerCrop();
        // 没有有效尺寸时延迟到控件测量后再加载
        if (width > 0 && height > 0) {
            request.data.resize(width, height);
        } else {
            request.deferred = true;
        }
        request.into(imageView, null);
        return this;
    }

}
