/*
 * Delivers a request's outcome; errors carry a code, message and data.
 */
package app.feed.api;

public interface ResultCallback<T> {
  void onSuccess(T data);

  void onError(int code, String message, T data);
}
