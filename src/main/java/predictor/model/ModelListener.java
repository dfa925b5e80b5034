package predictor.model;

/**
 * Declares an empty interface with no methods, used only as a type.
 */
public interface ModelListener {
}
