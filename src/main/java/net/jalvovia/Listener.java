/*
 * Empty interface with no members, so it places no demands on implementers.
 */
package net.jalvovia;

public interface Listener {
}
