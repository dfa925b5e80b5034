package app.network.tnc.replace;

import java.util.Objects;

import lib.network.tnc.measure.core.util.DefaultMeasureHolder;

/**
 * Starts tryNextDomain on the three fixed hosts from index 0. The cast throws if the adapter is not
 * a DefaultMeasureHolder.
 */
public class DomainFetchTask implements Runnable {
    public final TncConfigRefreshManager refreshManager;

    @Override
    public void run() {
        TncConfigRefreshManager tncConfigRefreshManager = this.refreshManager;
        Objects.requireNonNull((DefaultMeasureHolder) tncConfigRefreshManager.appInfo);
        tncConfigRefreshManager.tryNextDomain(new String[]{"dm.domains.example", "dm-hl.domains.example", "dm-lq.domains.example"}, 0);
    }

    public DomainFetchTask(TncConfigRefreshManager tncConfigRefreshManager) {
        this.refreshManager = tncConfigRefreshManager;
    }
}
