/*
 * Final class exposing one shared static array of six ints.
 */
package app.startup.lifecycle;

// Attribute resource ids
public final class DailyForecast {
    public static final int[] ids = {2130969794, 2130969795, 2130969825, 2130969826, 2130969839, 2130969840};
}
