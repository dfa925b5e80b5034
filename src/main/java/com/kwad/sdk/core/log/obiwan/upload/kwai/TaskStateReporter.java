/*
 * Reports an upload task's lifecycle to the server through ObiwanApiClient: a blocking start
 * check, fire-and-forget stage notices, and an end notice whose callback updates UploadStateStore.
 * Each method reads the task id, extra info and params from the UploadTask's TaskInfo. Each method
 * skips the server call when the task id is empty. Only the end notice touches shared state:
 * however its call ends, it removes the task from the running set and records a success or a
 * failure.
 */
package com.kwad.sdk.core.log.obiwan.upload.kwai;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.core.log.SdkLog;
import com.kwad.sdk.core.log.obiwan.upload.ObiwanLogger;
import com.kwad.sdk.core.log.obiwan.upload.model.LogEndResponse;
import com.kwad.sdk.core.log.obiwan.upload.model.LogStartResponse;
import com.kwad.sdk.core.log.obiwan.upload.model.StartExtra;
import com.kwad.sdk.core.log.obiwan.upload.model.TaskInfo;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadTask;
import com.kwad.sdk.core.log.obiwan.upload.store.UploadStateStore;
import com.kwad.sdk.core.log.obiwan.utils.ExtraParamCodec;
import com.kwad.sdk.core.network.EmptyResultData;
import com.kwad.sdk.core.network.ResultCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskStateReporter {

  /**
   * 开始上传
   */
  public static LogStartResponse checkBegin(final UploadTask uploadTask) {
    final TaskInfo task = uploadTask.getTaskInfo();
    ObiwanLogger
        .info("ObiwanUploader",
            "Uploader:check begin for task: " + task.taskId + ", did=" + task.deviceId);
    // An empty task id returns a "retry" response without any network call, unlike the failure
    // paths below, which return null.
    if (TextUtils.isEmpty(task.taskId)) {
      return new LogStartResponse("retry");
    }

    try {
      // The one-slot array lets the anonymous callback hand its result back to this thread, and
      // the latch makes this method wait for it.
      final LogStartResponse[] response = new LogStartResponse[1];
      final CountDownLatch latch = new CountDownLatch(1);
      ObiwanApiClient.getInstance().logStart(task.taskId, task.extraInfo, uploadTask.getParams(),
          new ResultCallback<LogStartResponse>() {

        @Override
        public void onSuccess(LogStartResponse apiResult) {
          response[0] = apiResult;
          latch.countDown();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
          ObiwanLogger.error("ObiwanUploader",
              "check begin failed: taskId=" + task.taskId + ", errorCode: " + errorCode + " , " +
                  "errorMsg: " + errorMsg);
          latch.countDown();
        }
      });
      // Blocks the calling thread for at most 15 seconds. The wait's result is ignored, so both a
      // timeout and an onError leave response[0] null, and a callback that arrives after the wait
      // is lost to this caller.
      latch.await(15000, TimeUnit.MILLISECONDS);
      if (response[0] == null) {
        ObiwanLogger
            .error("ObiwanUploader", "check begin failed: taskId=" + task.taskId + ", response is null");
      }
      return response[0];
    } catch (Exception e) {
      ObiwanLogger.error("ObiwanUploader",
          "check begin failed: taskId=" + task.taskId + e.getMessage());
      return null;
    }
  }

  /**
   * An empty field returns null after a log line; otherwise the field is decoded by
   * ExtraParamCodec and parsed as JSON. A JSONException is only logged and the StartExtra is still
   * returned, so a malformed payload yields a non-null object rather than null.
   */
  public static StartExtra parseStartExtra(final String extraField) {
    if (TextUtils.isEmpty(extraField)) {
      Log.e("ObiwanUploader", "start response without extra param.");
      return null;
    }
    String jsonString = ExtraParamCodec.decode(extraField);
    StartExtra extra = new StartExtra();
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      extra.parseJson(jsonObject);
    } catch (JSONException e) {
      SdkLog.printStackTrace(e);
    }
    return extra;
  }

  /**
   * 任务结束
   *
   * @param finishCode
   * @param finishReason
   */
  public static void notifyEnd(final UploadTask uploadTask, int finishCode, String finishReason) {
    // Same as notifyEndWithResult with an empty result string.
    notifyEndWithResult(uploadTask, finishCode, finishReason, "");
  }

  /**
   * 任务结束，附带结果
   *
   * @param finishCode
   * @param finishReason
   * @param result
   */
  @SuppressLint("CheckResult")
  public static void notifyEndWithResult(final UploadTask uploadTask, final int finishCode, final String finishReason,
                                         String result) {
    final TaskInfo task = uploadTask.getTaskInfo();
    final String watchMessage = "notify end for task: " + task.taskId + ", finishCode="
        + finishCode + ";";
    ObiwanLogger
        .info("ObiwanUploader", watchMessage);
    // With an empty task id only the log line above is written: no request is sent and
    // UploadStateStore is left unchanged.
    if (TextUtils.isEmpty(task.taskId)) {
      return;
    }

    // Asynchronous: the method returns before the server answers, and the store updates happen
    // later, inside the callback.
    ObiwanApiClient.getInstance().logEnd(task.taskId, finishCode, result, task.extraInfo, uploadTask.getParams(),
        new ResultCallback<LogEndResponse>() {

          @Override
          public void onSuccess(LogEndResponse apiResult) {
            ObiwanLogger.info("ObiwanUploader", "notify end...");
            UploadStateStore.getInstance().removeRunningTask(task.taskId);
            // Finish code 100 is the only code recorded as success; any other code is stored as a
            // failure with the caller's code and reason.
            if (finishCode == 100) {
              UploadStateStore.getInstance().markSuccess(task.taskId);
            } else {
              UploadStateStore.getInstance().markFailed(task.taskId, finishCode, finishReason);
            }
            String downloadUrl = apiResult.mFileDownloadUrl;
            if (!TextUtils.isEmpty(downloadUrl)) {
              ObiwanLogger
                  .info("ObiwanUploader",
                      task.taskId + " ,ktp file download url : " + downloadUrl);
            }
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            ObiwanLogger.error("ObiwanUploader",
                "notify end error: " + task.taskId + ", errorCode: " + errorCode + " , errorMsg: "
                    + errorMsg);
            // If the end notice itself fails, the task is recorded as failed with code -22 and the
            // watch message instead of the caller's reason, even when finishCode was 100.
            UploadStateStore.getInstance().removeRunningTask(task.taskId);
            UploadStateStore.getInstance().markFailed(task.taskId, -22,
                watchMessage);
          }
        });
  }

  /**
   * 向服务端通知任务阶段
   */
  public static void notifyStage(final UploadTask uploadTask, String stage) {
    // Same as notifyStageWithExtra with an empty extra string.
    notifyStageWithExtra(uploadTask, stage, "");
  }

  /**
   * 向服务端通知任务阶段,包含额外信息
   */
  @SuppressLint("CheckResult")
  public static void notifyStageWithExtra(final UploadTask uploadTask, final String stage, String extra) {

    final TaskInfo task = uploadTask.getTaskInfo();

    // Unlike checkBegin, a stage notice also needs a device id; a missing task id, device id or
    // stage drops it silently.
    if (TextUtils.isEmpty(task.taskId) || TextUtils.isEmpty(task.deviceId) || TextUtils.isEmpty(stage)) {
      return;
    }

    // Fire-and-forget: both callbacks only log, so a failed stage notice changes no state and is
    // not retried here.
    ObiwanApiClient.getInstance()
        .logStage(task.taskId, task.deviceId, stage, uploadTask.getParams(), extra,
            new ResultCallback<EmptyResultData>() {
              @Override
              public void onSuccess(final EmptyResultData apiResult) {
                ObiwanLogger
                    .info("ObiwanUploader",
                        "notify stage," + stage
                            + task.taskId);
              }

              @Override
              public void onError(int errorCode, String errorMsg) {
                ObiwanLogger.error("ObiwanUploader",
                    "notify stage error: " + task.taskId + ", errorCode: " + errorCode + " , "
                        + "errorMsg: " + errorMsg);
              }
            });
  }
}
