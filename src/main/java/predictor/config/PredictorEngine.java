/*
 * Declares an empty class that has no fields or methods.
 */
package predictor.config;

public class PredictorEngine {
}
