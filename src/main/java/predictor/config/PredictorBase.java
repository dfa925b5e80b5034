/*
 * Declares an empty class with no fields or methods at all.
 */
package predictor.config;

public class PredictorBase {
}
