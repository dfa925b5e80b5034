/*
 * Empty class with no fields or methods.
 */
package app.lib.base.ui.holder;

public class EmptyHolder {
}
