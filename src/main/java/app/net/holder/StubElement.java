/*
 * Gives IDPElement implementations empty defaults: showInnerPush and refresh do nothing,
 * getApiDatas, getUserName and getTitle return null, and publish time and comment count return
 * zero. Callers of getApiDatas get null rather than an empty list, and subclasses supply whatever
 * else the interface requires.
 */
package app.net.holder;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.List;

public abstract class StubElement implements IDPElement {
    @Override
    public void showInnerPush() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
