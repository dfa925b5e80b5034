/*
 * Pairs an int code with a message string, both set by its single constructor.
 */
package app.news.model;

public class StatusCode {
    public int code;
    public String message;

    public StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
