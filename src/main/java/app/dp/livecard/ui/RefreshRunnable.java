/*
 * Wraps a LiveCardFragment so that code running this Runnable later can switch that fragment's
 * error toast off.
 */
package app.dp.livecard.ui;

/**
 * When run, hides the fragment's toast.
 */
public class RefreshRunnable implements Runnable {
    public final LiveCardFragment target;

    public RefreshRunnable(LiveCardFragment liveCardFragment) {
        this.target = liveCardFragment;
    }

    @Override
    public void run() {
        this.target.setErrorToastVisible(false);
    }
}
