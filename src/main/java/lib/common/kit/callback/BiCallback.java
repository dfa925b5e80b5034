package lib.common.kit.callback;

/**
 * A callback that takes two values.
 */
public interface BiCallback<A, B> {
    void call(A first, B second);
}
