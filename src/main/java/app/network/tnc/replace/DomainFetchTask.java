package app.network.tnc.replace;

import java.util.Objects;

import app.sdk.component.network.tnc.core.TncAdapterImpl;

/**
 * Starts fetchDomains on the three fixed hosts from index 0. The cast throws if the adapter is not
 * a TncAdapterImpl.
 */
public class DomainFetchTask implements Runnable {
    public final TncConfigRefreshManager refreshManager;

    @Override
    public void run() {
        TncConfigRefreshManager tncConfigRefreshManager = this.refreshManager;
        Objects.requireNonNull((TncAdapterImpl) tncConfigRefreshManager.adapter);
        tncConfigRefreshManager.fetchDomains(new String[]{"dm.domains.example", "dm-hl.domains.example", "dm-lq.domains.example"}, 0);
    }

    public DomainFetchTask(TncConfigRefreshManager tncConfigRefreshManager) {
        this.refreshManager = tncConfigRefreshManager;
    }
}
