/*
 * Empty abstract base type that declares no members.
 */
package app.net.ui.base;

public abstract class StatusItemBase {
}
