// Stand-in for the video SDK's network predictor (not served by Maven Central): a prediction task.
package com.bytedance.vcloud.networkpredictor;

public interface o_2 {
}
