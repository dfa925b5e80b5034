/*
 * Empty class with no members or behavior.
 */
package ad.kuaishou.listeners;

public class KsAdPlaceholder {
}
