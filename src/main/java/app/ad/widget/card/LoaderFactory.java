package app.ad.widget.card;

import com.bytedance.sdk.dp.IDPAdListener;

/**
 * Makes the loader of one ad network for a slot; version picks the kind of ad (feed, draw, reward...).
 */
public interface LoaderFactory {
    AdLoader createLoader(boolean preload, int version, TabConfig instance, IDPAdListener listener);
}
