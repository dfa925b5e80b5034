/*
 * Forwards ad video playback events to a ProbeHost as string labels: pause, complete and error go
 * to setProbeD whenever a listener is set, while play and continue go to setHost only while the
 * host is not ready.
 */
package app.draw.comment;

import lib.network.tnc.measure.core.host.ProbeHost;

public class DrawAdCallbacks {
    public ProbeHost listener;
    public boolean completed = false;

    public DrawAdCallbacks(ProbeHost l) {
        this.listener = l;
    }

    public void onVideoPlay() {
        if (this.listener != null && !this.listener.isReady() && !this.completed)
            this.listener.setHost("onADVideoPlay");
        
    }
    public void onVideoContinue() {
        if (this.listener != null && !this.listener.isReady() && !this.completed)
            this.listener.setHost("onADVideoContinue");
    }
    public void onVideoPause() {
        if (this.listener != null)
            this.listener.setProbeD("onADVideoPause");
    }
    public void onVideoComplete() {
        // Set before forwarding, so later play and continue events are dropped.
        this.completed = true;
        if (this.listener != null)
            this.listener.setProbeD("onADVideoComplete");
    }
    public void onVideoError() {
        if (this.listener != null)
            this.listener.setProbeD("onADVideoError");
    }
}
