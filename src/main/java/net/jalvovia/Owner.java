/*
 * Empty interface; CloseableSource takes an Owner and casts it to Exchange.Canceler.
 */
package net.jalvovia;

public interface Owner {
}
