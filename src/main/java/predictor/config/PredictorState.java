/*
 * Holds one process-wide volatile flag, false until some code sets it.
 */
package predictor.config;

public class PredictorState {
    public volatile static boolean enabled = false;
}
