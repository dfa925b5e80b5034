package ad.manager.nativead;

/**
 * Runs two seconds after a plaque or video open: the manager is ready for the next open again.
 */
public class OpenCheckRunnable implements Runnable {
    public final NativeAdManager manager;

    public OpenCheckRunnable(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.ready = true;
    }
}
