package foundation.util.core.function;

/**
 * Takes one value.
 */
public interface ResultConsumer<T> {
    void accept(T value);
}
