/*
 * Wraps one value for a JavaScript call; each subclass renders it as JavaScript source in toJs.
 */
package app.webview.bridge.arg;

public abstract class JsArg<T> {
    public T _value;
    public JsArg(T value) {
        this._value = value;
    }

    public abstract String toJs();
}
