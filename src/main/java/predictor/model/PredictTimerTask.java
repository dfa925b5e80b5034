package predictor.model;

import java.util.TimerTask;

public class PredictTimerTask extends TimerTask {

    public final NetworkPredictor predictor;

    /**
     * The engine is stored as given; a null engine fails only once run executes.
     */
    public PredictTimerTask(final NetworkPredictor engine) {
        this.predictor = engine;
    }

    @Override
    public void run() {
        // Polls the current bandwidth estimate; the result is not used here.
        predictor.callbacks.getBandwidth();
    }
}
