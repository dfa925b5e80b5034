/*
 * Gives SDKMonitor no extended parameters: both the common parameter map and the session id are
 * null.
 */
package app.common;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public final class NullMonitorParams implements SDKMonitor.IGetExtendParams {
  @Override
  public Map<String, String> getCommonParams() {
    return null;
  }

  @Override
  public String getSessionId() {
    return null;
  }
}
