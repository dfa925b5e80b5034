// Stand-in for the content SDK's analytics observer: copies the ids once the analytics SDK has loaded them.
package dpsdk.internal.core.impl.service.utils;

import com.bytedance.applog.IDataObserver;

public final class AppLogDataObserver implements IDataObserver {
    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
        AppLogHelper.updateDid();
        AppLogHelper.updateIid();
        AppLogHelper.updateUserUniqueId();
    }
}
