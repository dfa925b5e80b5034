/*
 * Holds a byte total and an elapsed time as public fields, typed as g_2.
 */
package predictor.model;

import com.bytedance.vcloud.networkpredictor.g_2;

public class NetworkStats implements g_2 {
    public long totalBytes;
    public long elapsedTime;
}
