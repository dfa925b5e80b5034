/*
 * Holds a width and views keyed by int id; the constructor makes views non-null.
 */
package ad.headline.feed;

import android.util.SparseArray;
import android.view.View;

public class ExpressViewState {
    public int width;
    public SparseArray<View> views;

    public ExpressViewState(){
        new SparseArray<>();
        new SparseArray<>();
        views = new SparseArray<>();
    }
}
