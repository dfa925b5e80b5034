package predictor.model;

/**
 * Has no fields; instances differ only by identity.
 */
public class DownInfo {
}
