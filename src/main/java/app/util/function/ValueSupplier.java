package app.util.function;

/**
 * Supplies a value of type T on demand, taking no arguments.
 */
public interface ValueSupplier<T> {

    T get();
}
