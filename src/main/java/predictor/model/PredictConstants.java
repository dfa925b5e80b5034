/*
 * Holds one mutable static default mode value, initially 3.
 */
package predictor.model;

public class PredictConstants {
    public static int defaultMode = 3;
}
