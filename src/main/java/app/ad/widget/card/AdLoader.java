package app.ad.widget.card;

import java.util.List;

/**
 * Loads the ads of one slot (a TabConfig) from one ad network. AdManager makes one per slot
 * through the network's LoaderFactory, starts it with load() and asks it for cards with loadAd.
 */
public abstract class AdLoader {

    public final TabConfig instance;

    public AdLoader(TabConfig instance) {
        this.instance = instance;
    }

    /** Starts loading the slot's ads from the network. */
    public void load() {
        loadAd();
    }

    /** The network request; a loader that only serves bids asks nothing here. */
    public void loadAd() {
    }

    /** Hands the ads loaded for one list row to the callback. */
    public void loadAd(TabBinding binding, LoadCallback callback) {
        onLoaded(binding, callback);
    }

    public void onLoaded(TabBinding binding, LoadCallback callback) {
        WeightedList list = new WeightedList();
        if (binding != null) {
            list.name = binding.adId;
            list.item = binding.item;
        }
        onBind(list, callback);
    }

    public void onBind(WeightedList weightedList, LoadCallback callback) {
    }

    public void release() {
    }

    /** The bidding token of the slot; networks without bidding have none. */
    public String getBiddingToken2() {
        return null;
    }

    /**
     * What a caller hears back for one ad request. The success and failure callbacks stand under
     * several names in the callers: each name hands on to the next, so an implementation
     * overrides one of each ring and a call under any name reaches it.
     */
    public interface LoadCallback {
        default void onResult(List<AdCard> data) {
            onLoaded(data);
        }

        default void onLoaded(List<AdCard> data) {
            onDataLoaded(data);
        }

        default void onDataLoaded(List<AdCard> data) {
            onItemsLoaded(data);
        }

        default void onItemsLoaded(List<AdCard> data) {
            onResult(data);
        }

        default void onError(int code, String message) {
            onFail(code, message);
        }

        default void onFail(int code, String message) {
            onFailed(code, message);
        }

        default void onFailed(int code, String message) {
            onLoadError(code, message);
        }

        default void onLoadError(int code, String message) {
            onError(code, message);
        }
    }
}
