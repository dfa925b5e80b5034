/*
 * Holds one shared volatile reference, which is null until something assigns it.
 */
package app.init2;

public class InstanceHolder {
    public static volatile InstanceHolder instance;
}
