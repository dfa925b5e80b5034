package app.dp.livecard.ui;

/**
 * When run, reloads the fragment's data with loadData(false).
 */
public class RefreshRunnable implements Runnable {
    public final LiveCardFragment target;

    public RefreshRunnable(LiveCardFragment liveCardFragment) {
        this.target = liveCardFragment;
    }

    @Override
    public void run() {
        this.target.loadData(false);
    }
}
