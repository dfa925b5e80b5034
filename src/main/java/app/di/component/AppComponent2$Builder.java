package app.di.component;

/**
 * Builder handle that the component's constructor takes; the component is built from its module alone.
 */
public final class AppComponent2$Builder {
}
