/*
 * Builds the item-view delegates for a grid feed and wires them to the recycler view, the ad tab
 * configuration and the dismiss host. The card style picks the delegate pair: style 2 gives
 * GridVideoHolder with GridAdCardItem, and any other style gives RandomRanges with GridAdItem.
 * gridParams has to be set before oo0O0o0O() is called, because that override reads the style and
 * creates the delegates that the constructor then configures.
 */
package app.feed.grid.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.adapter.a_2;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.TabConfig;
import dynamic.feed.adapter.ItemViewDelegate;

public class GridCardFactory extends a_2 {
    public final DPWidgetGridParams gridParams;
    public RandomRanges listCard;
    public GridAdItem listCardModel;
    public GridAdCardItem gridCard;
    public GridVideoHolder gridCardModel;

    public GridCardFactory(Context context, GridHost host, final DPWidgetGridParams gridParams, RecyclerView recyclerView, TabConfig adController, String from) {
        OOO0_4 = context;
        this.gridParams = gridParams;
        // Assigning gridParams on the line above must come first, since oo0O0o0O reads mCardStyle
        // from it; the list is handed on before the delegates receive the recycler view, host and
        // tab config.
        List<ItemViewDelegate> list = oo0O0o0O();
        oo0O0o0O.OOO0(list);
        // The branch follows the same style test as oo0O0o0O, so it configures the pair just
        // created; the null checks guard the fields of the other pair, which stay unset.
        if (gridParams.mCardStyle == 2) {
            if (gridCardModel != null) {
                gridCardModel.recyclerView = recyclerView;
                gridCardModel.host = host;
            }
            if (gridCard != null) {
                gridCard.recyclerView = recyclerView;
                gridCard.tabConfig = adController;
                gridCard.listener = host;
            }
        } else {
            if (listCard != null) {
                listCard.recyclerView = recyclerView;
                listCard.listener = host;
            }
            if (listCardModel != null) {
                listCardModel.recyclerView = recyclerView;
                listCardModel.tabConfig = adController;
                listCardModel.listener = host;
            }
        }
    }

    /**
     * Returns a new two-element list with the content delegate first and the ad delegate second,
     * and stores both in this factory's fields so the constructor can configure them.
     */
    @Override
    public List<ItemViewDelegate> oo0O0o0O() {
        List<ItemViewDelegate> list = new ArrayList<>();
        if (this.gridParams.mCardStyle == 2) {
            gridCardModel = new GridVideoHolder();
            gridCard = new GridAdCardItem();
            list.add(gridCardModel);
            list.add(gridCard);
        } else {
            listCard = new RandomRanges();
            listCardModel = new GridAdItem();
            list.add(listCard);
            list.add(listCardModel);
        }
        return list;
    }

    /** Told when the reader dismisses the card at a position (close, long press or ad dialog). */
    public interface GridHost {
        void onDislike(View view, int position);
    }
}
