package app.base.component

public interface ForegroundChecker {

  /**
   * Check if app is in foreground
   * @return true: if app is in foreground. Otherwise, false
   */
  public fun isForeground(): Boolean
}
