package lib.network.tnc.measure.core.config;

/**
 * Region settings of the video SDK: the numeric app id sent with the settings query.
 */
public class RegionSettings {
    public static String regionCode;
}
