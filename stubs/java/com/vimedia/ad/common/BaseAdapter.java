// Stand-in for the vimedia mediation layer's network adapter base (ad service, not served by Maven Central): a network that loads nothing.
package com.vimedia.ad.common;

public abstract class BaseAdapter {
    public abstract String getAdapterName();

    /** Takes the network's source config; this stand-in has no network to configure. */
    public void loadAdSource(Object sourceConfig) {
    }

    /** Drops the ads kept for a request that timed out. */
    public void clearTimeOutAd(ADParam param) {
    }

    /** Looks whether the request's ad is still usable; with no ad loaded it never is. */
    public void checkAD(ADParam param) {
        param.setStatusLoadFail("", "no ad");
    }

    public String getName() {
        return getAdapterName();
    }

    /** There is no ad network behind the stand-in: a load answers that no ad was found. */
    public void loadAD(ADParam param) {
        param.setStatusLoadFail("", "no ad");
    }

    public void openAD(ADParam param, ad.manager.nativead.AdViewHost host) {
        param.openFail("", "no ad");
    }

    public void closeAD(ADParam param) {
        param.setStatusClosed();
    }
}
