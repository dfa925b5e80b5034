package predictor.model;

/**
 * One download entry of a response's download-info array.
 */
public class DownInfo {
    public int trackType;
    public long size;
    public long costTime;
    public long timestamp;
    public String loadType;
    public String host;
}
