// Stand-in for the content SDK's video settings callback type, checked by the region and settings code.
package com.bytedance.sdk.dp.core.vod;

public interface DPVodManager$oO0OOOo0 {
}
