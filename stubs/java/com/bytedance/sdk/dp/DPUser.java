// Stand-in for the content SDK's user info handed to notifyUserInfo.
package com.bytedance.sdk.dp;

public class DPUser {
}
