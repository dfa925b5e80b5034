/*
 * Holds an image's url, uri and pixel size in public fields and returns them through the SDK's
 * Image interface; FeedNativeData fills these fields from the item's cover images.
 */
package app.news.nativedata;

import com.bytedance.sdk.dp.IDPNativeData;

public class ImageInfo implements IDPNativeData.Image {

    public String url;
    public String uri;
    public int height;
    public int width;

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
