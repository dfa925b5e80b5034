/*
 * AdLoader whose release and onBind do nothing; the TabConfig only reaches the superclass
 * constructor.
 */
package app.ad.widget.card;

public class DefaultTabCallback extends AdLoader {

    public DefaultTabCallback(TabConfig tabConfig) {
        super(tabConfig);
    }

    @Override
    public void release() {

    }

    @Override
    public void onBind(WeightedList weightedList, LoadCallback loadCallback) {

    }

}
