/*
 * Holds a single public mutable int, count, that starts at zero.
 */
package app.news.model;

public class Counter {
    public int count = 0;
}
