/*
 * Static entry points that wrap raw upload outcomes into UploadResult objects with the matching
 * status and forward them to the shared UploadEventHandler, keeping callers free of the builder.
 */
package com.kwad.sdk.core.log.obiwan.upload.kwai;

import com.kwad.sdk.core.log.obiwan.ObiwanSettings;
import com.kwad.sdk.core.log.obiwan.upload.model.KwaiUploadStatus;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadFileInfo;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadResult;

public class UploadResultDispatcher {

  public static void dispatchUpload(UploadResult resultInfo) {
    UploadEventHandler.getInstance().startUpload(resultInfo);
  }

  /**
   * A null fileInfo makes the handler return early, so nothing is reported or deleted.
   */
  public static void reportFailure(String taskId, int errorCode, String errorMsg, UploadFileInfo fileInfo) {
    UploadEventHandler.getInstance().onUploadFailed(
        new UploadResult.Builder()
            .setStatus(KwaiUploadStatus.STATUS_FAILED)
            .setErrorCode(errorCode)
            .setErrorMsg(errorMsg)
            .setFileInfo(fileInfo)
            .setTaskId(taskId)
            .build());
  }

  /**
   * Whether a retry happens is decided by the global ObiwanSettings.enableRetry flag. When the
   * flag is off, the handler only logs, and the upload is neither retried nor reported as failed.
   */
  public static void scheduleRetry(String taskId, UploadFileInfo fileInfo) {
    UploadEventHandler.getInstance().retryUpload(
        new UploadResult.Builder()
            .setStatus(KwaiUploadStatus.STATUS_RETRY)
            .setTaskId(taskId)
            .setFileInfo(fileInfo)
            .build(),
        ObiwanSettings.enableRetry);
  }

  public static void reportSuccess(String taskId, String successMsg, UploadFileInfo fileInfo) {
    UploadEventHandler.getInstance().onUploadSuccess(
        new UploadResult.Builder()
            .setStatus(KwaiUploadStatus.STATUS_SUCCEED)
            .setSuccessMsg(successMsg)
            .setFileInfo(fileInfo)
            .setTaskId(taskId)
            .build());
  }
}
