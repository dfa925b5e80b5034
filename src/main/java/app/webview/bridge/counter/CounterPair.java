/*
 * Holds a start and an end count, both starting at zero.
 */
package app.webview.bridge.counter;

public class CounterPair {
    public int start = 0;
    public int end = 0;
}
