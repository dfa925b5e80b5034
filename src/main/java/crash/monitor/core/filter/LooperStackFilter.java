/*
 * A stack filter that keeps lines up to, but not including, the first android.os.Looper.loop frame
 * and rejects every later line.
 */
package crash.monitor.core.filter;

import crash.monitor.core.util.StackFilters;

public class LooperStackFilter extends StackFilters.StackFilter {
  public boolean reachedLooper = false;

  public LooperStackFilter(FilterContext context) {}

  /**
   * Accepts lines until the first Looper.loop frame is seen.
   */
  @Override
  public boolean accept(String line) {
    if (!reachedLooper && line.contains("android.os.Looper.loop")) {
      reachedLooper = true;
    }
    return !reachedLooper;
  }
}
