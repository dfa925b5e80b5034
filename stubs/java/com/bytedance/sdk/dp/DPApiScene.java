// Stand-in for the content SDK's API scene passed to getApiParams.
package com.bytedance.sdk.dp;

public class DPApiScene {
}
