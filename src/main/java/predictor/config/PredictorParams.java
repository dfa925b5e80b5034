/*
 * Holds mutable static tuning values for the predictor, shared process-wide; none are final or
 * volatile, so any code may change them at run time.
 */
package predictor.config;

public class PredictorParams {
    public static float scaleFactor = 2f;
    public static int algorithmType = 3;
    public static float changeThreshold = 9.0f;
    public static int minBitrate = 0;
    public static int sampleWindow = 2;
    public static int maxBitrate = 0;
    public static float emaAlpha = 0.9f;
    public static int stepSize = 0;
    public static float decayFactor = 1.0f;
    public static int minSampleCount = 1;
    public static int maxSampleCount = 0;
    public static int taskDelayMs = 0;
}
