/*
 * Holds a shared sentinel of -1 for values not yet set.
 */
package app.network.report;

public class Constants {
    public static int unsetValue = -1;
}
