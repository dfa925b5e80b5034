/*
 * Holds one speed sample with its weight, cost time and timestamp, ordered by speed alone so the
 * median estimator can sort samples.
 */
package app.speed.estimator;

public class SpeedRecord implements Comparable {
    public double speed;
    public double weight;
    public long costTime;
    public long currentTime;

    public SpeedRecord(double speed, double weight, long costTime, long currentTime) {
        this.speed = speed;
        this.weight = weight;
        this.costTime = costTime;
        this.currentTime = currentTime;
        // Fields are assigned before the check so the exception message built by toString shows
        // the rejected values.
        if (speed < 0 || weight < 0)
            throw new IllegalArgumentException(toString());
    }

    @Override
    public int compareTo(Object o) {
        SpeedRecord r = (SpeedRecord) o;
        // Equal speeds compare as 0 whatever their weights.
        return (speed == r.speed) ? 0 : ((speed < r.speed) ? -1 : 1);
    }

    @Override
    public String toString() {
        return "SpeedRecord{" +
                "mSpeed=" + speed +
                ", mWeight=" + weight +
                ", mCostTime=" + costTime +
                ", currentTime=" + currentTime +
                '}';
    }
}
