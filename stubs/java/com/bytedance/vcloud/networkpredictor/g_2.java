// Stand-in for the video SDK's network predictor (not served by Maven Central): a source of speed samples.
package com.bytedance.vcloud.networkpredictor;

public interface g_2 {
}
