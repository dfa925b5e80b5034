/*
 * Declares just one volatile static ConfigHolder field, used as a shared instance slot.
 */
package app.dp.news.item;

public class ConfigHolder {
    public static volatile ConfigHolder instance;

}
