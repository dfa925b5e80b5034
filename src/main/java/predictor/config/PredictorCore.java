/*
 * Declares an empty class with no fields, methods or state.
 */
package predictor.config;

public class PredictorCore {
}
