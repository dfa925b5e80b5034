/*
 * Declares hooks for pushing bandwidth and latency samples, reading current estimates, setting a
 * level and registering a listener or callback.
 */
package predictor.model;

public interface PredictorCallbacks {
    void onUpdate(ModelCallback callback);

    double getBandwidth();

    void setLevel(int level);

    double getLatency();

    void setListener(NetworkEventSink listener);

    void onSample(double bandwidth, double latency, long timestamp);
}
