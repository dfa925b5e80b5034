/*
 * Declares an empty interface with no methods; it serves only as a type.
 */
package predictor.config;

public interface PredictorListener {
}
