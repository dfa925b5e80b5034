/*
 * Holds one process-wide volatile flag, false until some code sets it.
 */
package predictor.model;

public class NetworkState {
    public volatile static boolean enabled = false;
}
