// Stand-in for the content SDK's video bubble listener.
package com.bytedance.sdk.dp;

public abstract class IDPBubbleListener extends IDPDrawListener {
}
