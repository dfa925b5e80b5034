/*
 * Holds a shared flag, which the result callbacks set back to false when a load ends.
 */
package app.news.nativedata;

public class LoadState {

  public boolean loading = false;
}
