// Stand-in for the content SDK's privacy hooks: by default the SDK may read the ids itself.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isCanUsePhoneState() { return true; }
    public String getImsi() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public String getAndroidId() { return null; }
}
