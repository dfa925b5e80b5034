// Stand-in for the content SDK's live service.
package com.bytedance.sdk.dp;

public interface IDPLiveService {
    boolean isLiveInited();
}
