/*
 * Implements ReportCallback so that only onInfo has an effect: it runs the app-log and ad-SDK
 * version checks and then shows the version toast. The start, success, failure and error callbacks
 * ignore their arguments.
 */
package app.common;

import app.config.ReportCallback;

import org.json.JSONObject;

public final class EventCallback implements ReportCallback {

  @Override
  public void onInfo(String func, String timeStamp, String strings) {
    VersionChecker.checkAppLogVersion();
    VersionChecker.checkOpenAdSdkVersion();
    VersionChecker.showVersionToast();
  }

  @Override
  public void onStart(boolean result, String channel, String updateVersion, String updateType, String updateVersionCode, String errorMsg, String errorCode) {
  }

  @Override
  public void onSuccess(boolean result, JSONObject jsonObject) {
  }

  @Override
  public void onFailure(boolean result, JSONObject jsonObject) {
  }

  @Override
  public void onError(String info, String error) {
  }



}
