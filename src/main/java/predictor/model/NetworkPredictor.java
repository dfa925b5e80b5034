package predictor.model;

/**
 * The predictor engine that the timer task polls: it reads the bandwidth through its callbacks.
 */
public class NetworkPredictor {
    public final PredictorCallbacks callbacks;

    public NetworkPredictor(PredictorCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
