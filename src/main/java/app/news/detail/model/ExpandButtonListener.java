/*
 * Click handler that hides the fragment's top ad container and shows the close view unless the
 * fragment's liked flag is set.
 */
package app.news.detail.model;

import android.view.View;

public class ExpandButtonListener implements View.OnClickListener {
    public final NewsDetailVideoFragment viewHolder;

    public ExpandButtonListener(NewsDetailVideoFragment holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.adTopContainer.setVisibility(View.GONE);
        viewHolder.closeView.setVisibility(viewHolder.liked ? View.GONE : View.VISIBLE);
    }
}
