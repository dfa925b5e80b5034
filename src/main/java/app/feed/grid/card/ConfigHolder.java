/*
 * Holds one volatile static ConfigHolder reference that any thread can read.
 */
package app.feed.grid.card;

public class ConfigHolder {

    public static volatile ConfigHolder instance;


}
