/*
 * Declares an empty class with no members, holding no state.
 */
package predictor.config;

public class PredictorHelper {
}
