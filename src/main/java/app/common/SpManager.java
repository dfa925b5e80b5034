/*
 * Holds only a volatile static instance field, which nothing here assigns.
 */
package app.common;

public class SpManager {

    public static volatile SpManager instance;

}
