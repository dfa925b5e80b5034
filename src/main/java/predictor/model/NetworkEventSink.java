package predictor.model;

/**
 * Declares an empty interface with no methods; it acts purely as a type.
 */
public interface NetworkEventSink {
}
