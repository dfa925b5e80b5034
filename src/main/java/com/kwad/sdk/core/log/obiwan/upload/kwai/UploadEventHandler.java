/*
 * Drives what happens to a zipped log upload after each attempt. It starts the upload through
 * ZipUploader and reschedules it while retries remain. On final failure or success it reports to
 * the server and stats, then deletes the local files. The zip and the upload copy stay on disk
 * across retries and are removed only by the failure and success handlers. One shared instance is
 * used, reached through getInstance.
 */
package com.kwad.sdk.core.log.obiwan.upload.kwai;

import android.annotation.SuppressLint;

import com.kwad.sdk.core.log.obiwan.upload.ObiwanLogger;
import com.kwad.sdk.core.log.obiwan.upload.UploadManager;
import com.kwad.sdk.core.log.obiwan.upload.model.KwaiUploadStatus;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadError;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadFileInfo;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadResult;
import com.kwad.sdk.core.log.obiwan.upload.model.UploadTask;
import com.kwad.sdk.core.log.obiwan.upload.retrieve.azeroth.ObiwanConfigPuller;
import com.kwad.sdk.core.log.obiwan.utils.ObiwanFileUtils;
import com.kwad.sdk.utils.TaskScheduler;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 处理日志上传的开始、重试、失败与成功
 */
public class UploadEventHandler {

  /**
   * Holder idiom: the instance is created when SingletonHolder is first loaded, which the JVM does
   * once and thread-safely.
   */
  public static class SingletonHolder {
    private static final UploadEventHandler instance = new UploadEventHandler();

    public static UploadEventHandler getInstance() {
      return instance;
    }
  }

  public static UploadEventHandler getInstance() {
    return SingletonHolder.getInstance();
  }

  private UploadEventHandler() {
  }

  /**
   * 删除上传用到的文件
   *
   * @param resultInfo 结果
   */
  private void cleanUpFiles(UploadResult resultInfo) {
    File zipFile = resultInfo.getFileInfo().getZipFile();
    if (zipFile != null && zipFile.exists()) {
      log("reset upload event, delete file " + zipFile.delete());
    }
    // The upload copy is located by a path built from UploadManager's context, not from the
    // result, so it is deleted whenever cleanup runs; the boolean from delete is ignored here.
    File logFileCopy = ObiwanFileUtils.getUploadCopyFile(UploadManager.getInstance().getContext());
    if (logFileCopy.exists()) {
      logFileCopy.delete();
    }
  }

  public void startUpload(final UploadResult resultInfo) {
    log("upload zip file");
    ZipUploader.upload(resultInfo.getFileInfo());
  }

  /**
   * When isRetry is false nothing is scheduled and no failure is reported; the call only logs.
   */
  public void retryUpload(UploadResult resultInfo, boolean isRetry) {
    if (isRetry) {
      final UploadFileInfo info = resultInfo.getFileInfo();
      log("current retry times:" + info.getRetryTimes());
      // 重试次数已用完
      if (info.getRetryTimes() < 0) {
        ObiwanLogger.error("ObiwanUploader",
            "upload file " + resultInfo.getFileInfo().getZipFile().getAbsolutePath() + " failed.");
        log("retry upload failed");
        // The final failure is always reported as RESPONSE_HTTP_ERROR, whatever made the last
        // attempt fail, and keeps the same file info so that onUploadFailed can clean up its
        // files.
        UploadResult resultInfo1 = new UploadResult.Builder()
            .setStatus(KwaiUploadStatus.STATUS_FAILED)
            .setErrorCode(UploadError.Error.RESPONSE_HTTP_ERROR.getErrCode())
            .setErrorMsg(UploadError.Error.RESPONSE_HTTP_ERROR.getErrMsg())
            .setTaskId(resultInfo.getTaskId())
            .setFileInfo(info)
            .build();
        onUploadFailed(resultInfo1);
        return;
      }
      // Each retry lowers the count by one, and only a negative count stops retrying. A file info
      // starting at 2 is retried with 1, 0 and -1 before the next call reports failure: three
      // retries, one more than the starting count.
      final int nextRetryTimes = info.getRetryTimes() - 1;
      final UploadFileInfo retryInfo = info.toBuilder().setRetryTimes(nextRetryTimes).build();
      // The delay is ObiwanConfigPuller's retryDelay, read at scheduling time and taken in
      // seconds.
      TaskScheduler.schedule(new Runnable() {
        @Override
        public void run() {
          ZipUploader.upload(retryInfo);
        }
      }, ObiwanConfigPuller.getInstance().retryDelay, TimeUnit.SECONDS);
    } else {
      log("no need retry upload");
    }
  }

  public void log(String msg) {
    ObiwanLogger.info("UploadEventHandler", msg);
  }

  @SuppressLint("DefaultLocale")
  public void onUploadFailed(UploadResult resultInfo) {
    log("upload failed," + resultInfo.getErrorMsg());
    // Without file info there is nothing to report or delete, so the method stops after logging;
    // onUploadSuccess does the same.
    if (resultInfo.getFileInfo() == null) {
      return;
    }

    // A failure is sent both as an UPLOAD_ERROR stage notice and as a stat report, while a success
    // only gets the stat report.
    TaskStateReporter.notifyStage(new UploadTask.Builder(resultInfo.getFileInfo()).build(), "UPLOAD_ERROR");
    UploadStatReporter.reportFailed(resultInfo.getErrorCode(), resultInfo.getErrorMsg(),
        new UploadTask.Builder(resultInfo.getFileInfo()).build());

    String logWatchMsg = String.format("upload obiwan log failed: %d: %s", resultInfo.getErrorCode(),
        resultInfo.getErrorMsg());
    // The task id serves as the log tag here.
    ObiwanLogger.info(resultInfo.getTaskId(), logWatchMsg);
    cleanUpFiles(resultInfo);
  }

  public void onUploadSuccess(UploadResult resultInfo) {
    log("upload success," + resultInfo.getSuccessMsg());
    if (resultInfo.getFileInfo() == null) {
      return;
    }
    UploadStatReporter.reportSuccess(resultInfo.getSuccessMsg(), new UploadTask.Builder(resultInfo.getFileInfo()).build());

    ObiwanLogger.info(resultInfo.getTaskId(), "upload obiwan log success!");
    cleanUpFiles(resultInfo);
  }
}
