package app.data.resource;

/**
 * A callback with two values (a status and its reason, a view and its children, a fragment and its
 * result). Implementers write reportStatus; the callers reach it under each of its names.
 */
public interface AdListener<A, B> {
    void reportStatus(A first, B second);

    default void onStatusChanged(A first, B second) {
        reportStatus(first, second);
    }

    default void onViewsAttached(A first, B second) {
        reportStatus(first, second);
    }

    default void invoke(A first, B second) {
        reportStatus(first, second);
    }

    default void onResult(A first, B second) {
        reportStatus(first, second);
    }
}
