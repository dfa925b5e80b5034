/*
 * Result holder whose defaults, code 500 and an empty message and body, stay in place when a fetch
 * fails; toString always reports a duration of 0.
 */
package app.net.http;

public class HttpResponse2 {
    public int code = 500;
    public String message = "";
    public String body = "";

    @Override
    public String toString() {
        return "HttpResponse{" +
                "body='" + body + '\'' +
                ", code=" + code +
                ", duration=" + 0 +
                ", message='" + message + '\'' +
                '}';
    }
}
