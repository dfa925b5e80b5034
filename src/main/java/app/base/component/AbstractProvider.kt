/*
 * Base for objects that produce a value of type T and also act as a ResultCallback.
 */
package app.base.component

public abstract class AbstractProvider<T> : ResultCallback {
  public abstract fun get(): T
}
