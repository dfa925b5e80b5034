/*
 * Declares an empty interface with no methods to implement.
 */
package contract;

public interface BaseContract {}
