package crash.monitor.core.ensure;

/**
 * Shared flag of the ensure package.
 */
public class EnsureFlags {
  /**
   * Static and process-wide; it stays false until some caller sets it.
   */
  public static boolean enabled;
}
