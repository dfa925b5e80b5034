/*
 * Describes the HTTP request that uploads a zipped log: a fixed URL plus a set of identifying
 * parameters that are sent as headers.
 */
package com.kwad.sdk.core.log.obiwan.upload.kwai.kwai;

import android.text.TextUtils;

import com.kwad.sdk.core.log.obiwan.upload.kwai.UploadHost;
import com.kwad.sdk.core.network.ApiRequest;
import com.kwad.sdk.service.ServiceConfig;
import com.kwad.sdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class LogUploadRequest extends ApiRequest {
  /**
   * Computed once when the class is loaded, from UploadHost's host and the log upload path.
   */
  public static final String uploadUrl =  "https://" + UploadHost.getHost()
      + ((ServiceConfig) null).getLogUploadPath();

  private Map<String, String> params;

  /**
   * The device id and task id are added only when non-empty; the other five entries are always set
   * to fixed values.
   */
  public LogUploadRequest(UploadRequestInfo request) {
    params = new HashMap<>();
    params.put("kpf", "ANDROID_PHONE");

    final String deviceId = DeviceUtils.getDeviceId();
    if (!TextUtils.isEmpty(deviceId)) {
      params.put("did", deviceId);
    }
    if (!TextUtils.isEmpty(request.getTaskId())) {
      params.put("taskId", request.getTaskId());
    }
    params.put("userId", "1");
    params.put("sid", "ksadsdk");
    params.put("fileExtend", "zip");
    params.put("bizType", String.valueOf(4));
  }

  @Override
  public String getUrl() {
    return uploadUrl;
  }


  @Override
  public void onPreExecute() {
  }

  @Override
  public void onPostExecute() {
  }

  @Override
  public boolean isRetryable() {
    return true;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> map = super.getHeaders();
    if (map == null) {
      map = new HashMap<>();
    }
    // The parameters go into the headers, not a body, and overwrite any base header with the same
    // name; a null base map is replaced by a new one.
    map.putAll(params);
    return map;
  }
}
