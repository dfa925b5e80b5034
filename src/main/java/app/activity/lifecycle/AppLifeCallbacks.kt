/*
 * Activity lifecycle callbacks that run a ConfigRefreshTask on every resume and a LogDumper on a
 * destroy when AppBootstrap's started count reads zero. LogDumper is throttled by a Stopwatch and
 * does its work in an IO coroutine. That coroutine flushes xlog, takes VLog's write lock, closes
 * the appender and copies the xlog files. It then runs VLog.initTask, releases the lock and logs
 * the elapsed time.
 */
package app.activity.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.component.AppHolder
import app.logs.xlog.Logger2 as VLog
import app.logs.xlog.XlogFileFilter
import app.debug.cache.AppBootstrap
import app.config.online.ConfigRefreshTask
import app.router.core.Stopwatch
import app.crypto.decode.text.runtime.TextDecoder
import com.tencent.mars.xlog.Log
import guard.strings.StringDecoder
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio

internal class AppLifeCallbacks : Application.ActivityLifecycleCallbacks {

  val resumeTask = ConfigRefreshTask()
  private val destroyTask = LogDumper()

  // Copies the xlog files into the external cache "logs" dir, at most once per minute.
  class LogDumper() : Runnable {
    private val idleTimer = Stopwatch()

    override fun run() {
      // 60 * 1000L is 60,000 ms; when restartIfExpired returns -1, run() returns without launching
      // anything.
      if (idleTimer.restartIfExpired(60 * 1000L) == -0x01L) return
      // GlobalScope ties the copy to no activity, and run() returns at once.
      GlobalScope.launch(Dispatchers.IO) {
        val tag = StringDecoder.decode(byteArrayOf(), 78)
        val begin = System.currentTimeMillis()
        val component = AppHolder.baseAppComponent
        val context = component.application
        val src = File(context.filesDir, "")
        var dst = File(context.externalCacheDir, "logs")
        dst = File(dst, "")
        if (!dst.exists()) {
          dst.mkdirs()
        }
        // Rechecked because the mkdirs result is ignored; this catches a failed create or a
        // non-directory at that path.
        if (!dst.exists() || !dst.isDirectory) {
          println("Dump xlog error. 'd' dir not found")
        } else {
          // Flushing before listing puts pending log data into the files that get copied.
          Log.appenderFlushSync(true)
          val files = src.listFiles(XlogFileFilter)
          if (files != null && files.isNotEmpty()) {
            val locker = VLog.lock.writeLock()
            locker.lock()
            try {
              // The appender stays closed only inside the write lock; the finally blocks run
              // initTask and then unlock, in that order, even if copying throws.
              Log.appenderClose()
              try {
                for (file in files) {
                  val to = File(dst, file.getName())
                  // A copy modified at 1000 with its source at 900 is skipped; a source at 1100 is
                  // copied again.
                  if (to.exists() && to.lastModified() >= file.lastModified()) {
                    continue
                  }
                  try {
                    var source: BufferedSource? = null
                    var sink: BufferedSink? = null
                    try {
                      source = Okio.buffer(Okio.source(file))
                      sink = Okio.buffer(Okio.sink(to))
                      sink.writeAll(source)
                      sink.flush()
                    } finally {
                      // The null checks cover a failure while opening the source, before the sink
                      // exists.
                      source?.close()
                      sink?.close()
                    }
                  } catch (ignore: IOException) {
                    // An IOException on one file is printed, and the loop goes on to the next
                    // file.
                    ignore.printStackTrace()
                  }
                }
              } finally {
                VLog.initTask?.run()
              }
            } finally {
              locker.unlock()
            }
          }
        }
        // Includes any time spent waiting for the lock.
        val cost = System.currentTimeMillis() - begin
        val logger = VLog.getLogger(TextDecoder.decode(byteArrayOf(), 15))
        logger.info(
          "[" + tag + StringDecoder.decode(byteArrayOf(), 195) + cost +
            TextDecoder.decode(byteArrayOf(), 179)
        )
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
    // Runs on each resume of any activity.
    resumeTask.run()
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
    if (AppBootstrap.instance.startedCount.get() == 0) {
      destroyTask.run()
    }
  }
}
