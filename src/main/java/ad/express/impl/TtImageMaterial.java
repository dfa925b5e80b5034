/*
 * Wraps a TTImage as a BaseTabItem named by its image URL, so TtFeedNativeAd can search an ad's
 * image list by name.
 */
package ad.express.impl;

import com.bytedance.sdk.openadsdk.TTImage;

import app.ad.widget.card.BaseTabItem;

public class TtImageMaterial extends BaseTabItem {
    public TTImage image;

    public TtImageMaterial(TTImage image) {
        this.image = image;
    }

    @Override
    public String getName() {
        return image != null ? image.getImageUrl() : null;
    }
}
