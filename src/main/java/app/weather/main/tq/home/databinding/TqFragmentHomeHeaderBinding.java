/*
 * Looks up the views of the home header layout once, by id, and keeps them in final fields so
 * callers reach them without searching the tree again. inflate builds the layout's view tree and
 * hands it to the constructor. The constructor fills the header fields, fills the nested news-bar
 * holder from the same root, and then tags the root with the binding.
 */
package app.weather.main.tq.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.weather.databinding.Log2;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.tq_fragment_home_header: the home header bar and the news bar that replaces it. */
public class TqFragmentHomeHeaderBinding extends Log2 {
    public final View homeTopBar;
    public final ImageView homeTopAboutIv;
    public final View homeTopCityLayout;
    public final ImageView homeTopLocationIv;
    public final View homeTopRedIv;
    public final ImageView homeTopShareIv;
    public final TopNewsBar topNewsBar;

    /** The news bar's views. */
    public static class TopNewsBar {
        public final View newTopLayout;
        public final View newTopRefreshIv;

        /**
         * The news bar's views are searched from the whole header root, so their ids must be
         * unique within that layout.
         */
        TopNewsBar(View root) {
            newTopLayout = root.findViewById(R.id.new_top_layout);
            newTopRefreshIv = root.findViewById(R.id.new_top_refresh_iv);
        }
    }

    public TqFragmentHomeHeaderBinding(Object component, View root) {
        super(component, root, root.findViewById(R.id.selected_location));
        homeTopBar = root.findViewById(R.id.home_top_bar);
        homeTopAboutIv = root.findViewById(R.id.home_top_about_iv);
        homeTopCityLayout = root.findViewById(R.id.home_top_city_layout);
        homeTopLocationIv = root.findViewById(R.id.home_top_location_iv);
        homeTopRedIv = root.findViewById(R.id.home_top_red_iv);
        homeTopShareIv = root.findViewById(R.id.home_top_share_iv);
        topNewsBar = new TopNewsBar(root);
        // This is the last step, so anyone who reads the binding back from the root's tag finds
        // every field already set.
        root.setTag(R.id.dataBinding, this);
    }

    public static TqFragmentHomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the root itself comes back, then added
        // by hand. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.tq_fragment_home_header, parent, false);
        if (attachToParent) parent.addView(root);
        return new TqFragmentHomeHeaderBinding(null, root);
    }
}
