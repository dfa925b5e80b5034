/*
 * Holds one public, mutable value of type T for callers to read or replace.
 */
package app.http.request;

public class ValueHolder<T> {
    public T value;

    public ValueHolder(RequestBuilder requestBuilder, T value) {
        this.value=value;
    }
}
