/*
 * Starts the retrying config fetch only when RandomRanges reports that the config needs updating.
 */
package app.sync.fetch;

public final class ConfigFetchRunnable implements Runnable {

    @Override
    public void run() {
        if (RandomRanges.needsUpdate()) {
            ApmConfigFetcher.startFetching();
        }
    }
}
