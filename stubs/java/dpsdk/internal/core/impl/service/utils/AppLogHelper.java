// Stand-in for the content SDK's analytics id holder: copies the ids the analytics SDK reports.
package dpsdk.internal.core.impl.service.utils;

import com.bytedance.applog.AppLog;

public final class AppLogHelper {
    public static volatile String did;
    public static volatile String iid;
    public static volatile String userUniqueId;

    private AppLogHelper() {
    }

    public static void updateDid() {
        did = AppLog.getDid();
    }

    public static void updateIid() {
        iid = AppLog.getIid();
    }

    public static void updateUserUniqueId() {
        userUniqueId = AppLog.getUserID();
    }
}
