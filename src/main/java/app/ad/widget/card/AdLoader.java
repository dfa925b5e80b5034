package app.ad.widget.card;

import java.util.List;

/**
 * What a caller of AdManager.loadAd hears back for one ad request.
 */
public final class AdLoader {

    private AdLoader() {
    }

    public interface LoadCallback {
        void onResult(List<AdCard> data);

        void onError(int code, String message);
    }
}
