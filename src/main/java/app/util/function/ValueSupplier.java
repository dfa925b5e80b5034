/*
 * Provider subtype that redeclares get unchanged, returning a value of type T.
 */
package app.util.function;

public interface ValueSupplier<T> extends javax.inject.Provider<T> {

    @Override
    T get();
}
