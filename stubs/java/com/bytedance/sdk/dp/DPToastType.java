// Stand-in for the content SDK's toast kinds.
package com.bytedance.sdk.dp;

public enum DPToastType {
    NONE, NETWORK_ERROR
}
