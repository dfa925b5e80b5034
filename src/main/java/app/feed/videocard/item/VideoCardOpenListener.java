/*
 * Opens the draw player on click with cards collected from adapter `b` with no clicked item,
 * always starting at index 16.
 */
package app.feed.videocard.item;

import android.view.View;

import com.bytedance.sdk.dp.proguard.ae.b;

public class VideoCardOpenListener implements View.OnClickListener {

    public final b adapter;

    public VideoCardOpenListener(b adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        b adapter = this.adapter;
        b.openDrawPlay(adapter, b.collectCardsFrom(adapter, null), 16);
    }
}
