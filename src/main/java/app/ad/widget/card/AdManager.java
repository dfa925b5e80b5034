package app.ad.widget.card;

import com.bytedance.sdk.dp.IDPAdListener;

import ad.ob.loader.ObLoaderFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the widgets' ad slots: the host's listener for each slot, its loader (made by loaderFactory)
 * and the cards held for it. The ad network stand-ins fill no slot, so the lists
 * run without ad rows.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    /** Host listeners by slot key; the three names are the same map. */
    public final Map<Object, IDPAdListener> listeners = new HashMap<>();
    public final Map<Object, IDPAdListener> listenerMap = listeners;
    public final Map<Object, IDPAdListener> adListeners = listeners;

    private final Map<TabConfig, Deque<AdCard>> cards = new IdentityHashMap<>();

    /** Makes each slot's loader; the "ob" network serves the widgets' slots. */
    public LoaderFactory loaderFactory = new ObLoaderFactory();
    private final Map<TabConfig, AdLoader> loaders = new IdentityHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Registers a slot and its host listener; version 2 is the content widgets' form. */
    public synchronized void initAd(int version, TabConfig slot, IDPAdListener listener) {
        if (slot == null) {
            return;
        }
        slot.version = version;
        if (!cards.containsKey(slot)) {
            cards.put(slot, new ArrayDeque<AdCard>());
        }
        if (listener != null) {
            listeners.put(getSlotKey(slot), listener);
        }
        if (!loaders.containsKey(slot) && loaderFactory != null) {
            AdLoader loader = loaderFactory.createLoader(false, version, slot, listener);
            if (loader != null) {
                loaders.put(slot, loader);
                loader.load();
            }
        }
    }

    public void loadAd(int version, TabConfig slot, IDPAdListener listener) {
        initAd(version, slot, listener);
    }

    public void requestAd(int version, TabConfig slot, IDPAdListener listener) {
        initAd(version, slot, listener);
    }

    public void prepare(int version, TabConfig slot, IDPAdListener listener) {
        initAd(version, slot, listener);
    }

    public void load(int version, TabConfig slot, IDPAdListener listener) {
        initAd(version, slot, listener);
    }

    /** Hands a held card to the list, else asks the slot's loader; with neither the callback hears "no ad". */
    public void loadAd(TabConfig slot, TabBinding binding, AdLoader.LoadCallback callback) {
        AdCard card = getCard(slot);
        AdLoader loader;
        synchronized (this) {
            loader = slot == null ? null : loaders.get(slot);
        }
        if (card == null && loader != null) {
            loader.loadAd(binding, callback);
            return;
        }
        if (callback == null) {
            return;
        }
        if (card == null) {
            callback.onError(-1, "no ad");
            return;
        }
        List<AdCard> result = new ArrayList<>();
        result.add(card);
        callback.onResult(result);
    }

    public void load(TabConfig slot, AdRequest request, AdLoader.LoadCallback callback) {
        loadAd(slot, (TabBinding) null, callback);
    }

    /** Asks the slot's loader for cards ahead of display (registering the slot first when new). */
    public synchronized void preloadAd(TabConfig slot, int count) {
        if (slot != null && loaders.containsKey(slot)) {
            loaders.get(slot).load();
            return;
        }
        initAd(slot == null ? 2 : slot.version, slot, null);
    }

    public void requestAd(TabConfig slot, int count) {
        preloadAd(slot, count);
    }

    public void prepareAd(TabConfig slot, int count) {
        preloadAd(slot, count);
    }

    /** Whether the slot holds a card for the row at index (rows wait for ads only when one is held). */
    public synchronized boolean shouldShow(TabConfig slot, int index) {
        Deque<AdCard> held = slot == null ? null : cards.get(slot);
        return held != null && !held.isEmpty();
    }

    public boolean shouldShowAd(TabConfig slot, int index) {
        return shouldShow(slot, index);
    }

    public boolean isAdAllowed(TabConfig slot, int index) {
        return shouldShow(slot, index);
    }

    public boolean isAdLoaded(TabConfig slot, int index) {
        return shouldShow(slot, index);
    }

    public boolean canInsertPlaceholder(TabConfig slot, int index) {
        return shouldShow(slot, index);
    }

    /** Takes the next held card of the slot, or null. */
    public synchronized AdCard getCard(TabConfig slot) {
        Deque<AdCard> held = slot == null ? null : cards.get(slot);
        return held == null ? null : held.poll();
    }

    public AdCard getAd(TabConfig slot) {
        return getCard(slot);
    }

    public AdCard createCard(TabConfig slot) {
        return getCard(slot);
    }

    public AdCard createAdCard(TabConfig slot) {
        return getCard(slot);
    }

    public String getSlotKey(TabConfig slot) {
        return slot == null ? null : slot.name != null ? slot.name : slot.title;
    }

    public String getAdId(TabConfig slot) {
        return getSlotKey(slot);
    }

    public String getSlotId(TabConfig slot) {
        return getSlotKey(slot);
    }

    /** Drops the slots (and their listeners) registered under key, a slot's hash code. */
    public synchronized void release(int key) {
        Iterator<TabConfig> it = cards.keySet().iterator();
        while (it.hasNext()) {
            TabConfig slot = it.next();
            if (slot.hashCode() == key) {
                listeners.remove(getSlotKey(slot));
                AdLoader loader = loaders.remove(slot);
                if (loader != null) {
                    loader.release();
                }
                it.remove();
            }
        }
    }

    public void unregister(int key) {
        release(key);
    }

    public void destroyAd(int key) {
        release(key);
    }

    public void cancel(int key) {
        release(key);
    }

    public void remove(int key) {
        release(key);
    }
}
