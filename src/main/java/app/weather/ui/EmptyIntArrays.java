package app.weather.ui;

// Shared empty int array.
public final class EmptyIntArrays {
    public static final int[] EMPTY_INTS = {};
}
