package predictor.model;

/**
 * Declares an empty interface with no methods; it serves only as a type.
 */
public interface ModelCallback {
}
