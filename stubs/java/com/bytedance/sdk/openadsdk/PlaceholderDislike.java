// Stand-in for the Pangle ad SDK's dislike dialog (ad service, not served by Maven Central): it offers no
// reasons; the user's tap that opens it closes the ad.
package com.bytedance.sdk.openadsdk;

final class PlaceholderDislike implements TTAdDislike {
    private DislikeInteractionCallback callback;

    @Override
    public void showDislikeDialog() {
        if (callback != null) {
            callback.onShow();
            callback.onSelected(0, "close", false);
        }
    }

    @Override
    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }
}
