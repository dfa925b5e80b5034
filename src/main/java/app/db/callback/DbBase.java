/*
 * Empty generic interface with one type parameter and no methods.
 */
package app.db.callback;

public interface DbBase<T> {
}
