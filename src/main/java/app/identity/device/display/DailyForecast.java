package app.identity.device.display;

/**
 * The screen figures the request parameters carry, read once: "width*height" and the density dpi
 * (-1 until read).
 */
public final class DailyForecast {
    public static String resolution;
    public static int densityDpi = -1;

    private DailyForecast() {
    }
}
