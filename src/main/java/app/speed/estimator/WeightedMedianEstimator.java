/*
 * Computes the weighted median speed from a queue of records, returning -1 when the queue is
 * empty.
 */
package app.speed.estimator;

import java.util.Arrays;
import java.util.Queue;

public class WeightedMedianEstimator implements SpeedMonitor.Estimator {
    public double calculate(Queue<SpeedRecord> records, SpeedRecord[] speedBuffer) {
        double medianVal = -1;
        if (records.size() < 1) {
            return medianVal;
        }
        // speedBuffer must hold at least records.size() entries, and only that prefix is sorted.
        records.toArray(speedBuffer);
        Arrays.sort(speedBuffer, 0, records.size());
        double weight = 0;
        for (int i = 0, l = records.size(); i < l; i++) {
            SpeedRecord r = speedBuffer[i];
            weight += r.weight;
        }
        double remain = weight / 2;
        // Walks speeds upward until half the total weight is used up; for speeds 1, 2, 3 with
        // weights 1, 1, 2, remain goes 2, 1, 0 and 2 is returned.
        for (int i = 0, l = records.size(); i < l; i++) {
            SpeedRecord r = speedBuffer[i];
            remain -= r.weight;
            if (remain <= 0) {
                medianVal = r.speed;
                break;
            }
        }
        if (medianVal < 0) {
            throw new IllegalArgumentException();
        }
        return medianVal;
    }
}
