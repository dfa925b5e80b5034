/*
 * Queues file downloads as unique WorkManager jobs that run DownWorker, each keyed by an id
 * derived from a hash of the URL. startDownload records per-URL notify and auto-install flags,
 * picks a file under the cache directory, replaces any queued job with the same id and enqueues a
 * request that needs a network connection. cancel undoes this for a URL and also removes its
 * notification. Download events from the EventBus are passed, on the main thread, to the listener
 * stored under the event's id.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.vimedia.core.common.download.DownWorker;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.notify.NotificationHelper;
import app.util.message.MessageBuilder;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager2 {
    /**
     * Created lazily by getInstance; the constructor also registers it with the EventBus.
     */
    public static DownloadManager2 instance;
    public Context context;
    /**
     * Keyed by download id; the other two maps below are keyed by URL.
     */
    public HashMap<Long, DownloadTask> tasks;
    public HashMap<String, Boolean> autoInstallMap;
    public HashMap<String, Boolean> notifyMap;
    public HashMap<Long, DownloadListener2> listeners;

    public DownloadManager2(Context context) {
        this.context = context;
        this.tasks = new HashMap<>();
        this.autoInstallMap = new HashMap<>();
        this.notifyMap = new HashMap<>();
        this.listeners = new HashMap<>();
        // Registering here is what lets onMessageEvent receive posted DownloadEvents.
        EventBus.getDefault().register(this);

    }

    /**
     * The first call creates the manager with its context; later calls return the same instance
     * and ignore their argument.
     */
    public static DownloadManager2 getInstance(Context context) {
        if(instance == null) {
            instance = new DownloadManager2(context);
        }
        return instance;
    }

    public long startDownload(DownloadTask task) {
        String url = task.url;
        boolean autoInstall = task.autoInstall;
        autoInstallMap.put(url, autoInstall);
        boolean notify = task.notify;
        notifyMap.put(url, notify);
        // With no file name given, the current time in milliseconds becomes the name and is
        // written back into the task.
        if (TextUtils.isEmpty(task.fileName)) {
            task.fileName = String.valueOf(System.currentTimeMillis());
        }
        String fileName = task.fileName;

        // Because path is empty, the file always goes under the cache directory's download/apk
        // folder.
        String path = "";
        String url1 = task.url;
        File localFile;
        if (!TextUtils.isEmpty(path)) {
            localFile = new File(path, fileName);
        } else {
            File dir = context.getExternalCacheDir();
            // Falls back to internal cache when external storage is unavailable.
            String dirPath = dir == null ? context.getCacheDir().getPath() : dir.getPath();
            String downloadPath = MessageBuilder.appendTwoReturn(
                    new StringBuilder(), dirPath, "/download/apk/");
            localFile = new File(downloadPath, fileName);
        }
        if (!localFile.exists()) {
            localFile.getParentFile().mkdirs();
        }
        long downloadId = NotificationHelper.getInstance(context).hash(url1.getBytes());
        // The mask keeps the low 32 bits and the int cast sign-extends them, so a masked value of
        // 0x80000000 becomes -2147483648.
        downloadId = (int) (downloadId & 0xffffffffL);
        // Cancelling the old unique work first lets the KEEP enqueue below start a fresh job
        // instead of keeping the queued one.
        if (tasks.containsKey(downloadId)) {
            // Cancel the unique work already queued under this id
            WorkManager.getInstance(context).cancelUniqueWork(String.valueOf(downloadId));
            if (listeners != null) {
                if(listeners.containsKey(downloadId)) {
                    listeners.remove(downloadId);
                }
            }
        }
        tasks.put(downloadId, task);

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // These entries become the worker's input Data, so every value must be a type Data
        // accepts.
        HashMap params = MessageBuilder.newMapOfOne("url", url1);
        params.put("path", localFile.getPath());
        params.put("downloadId", downloadId);
        params.put("isNotify", task.notify);
        params.put("clickType", task.clickType);
        params.put("notifyType", task.notifyType);
        params.put("isAutoInstall", task.autoInstall);
        params.put("title", fileName);
        params.put("des", task.description);
        Data inputData = new Data.Builder().putAll(params).build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(DownWorker.class);
        requestBuilder.addTag(url1);
        requestBuilder.setInputData(inputData);
        requestBuilder.setConstraints(constraints);
        // With LINEAR backoff a retry waits 10 s, then 20 s, then 30 s, growing by 10 s per
        // attempt.
        OneTimeWorkRequest request = requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS).build();
        // The id string names the unique work, matching the name used by cancelUniqueWork.
        WorkManager.getInstance(context).enqueueUniqueWork(String.valueOf(downloadId), ExistingWorkPolicy.KEEP, request);

        return downloadId;
    }

    /**
     * Looks the task up by URL; if none matches, id stays 0 and the work named "0" is cancelled.
     */
    public void cancel(String url) {
        // A malformed notification id makes parseInt throw NumberFormatException, an
        // IllegalArgumentException, ending the method before the work and maps are cleared.
        try {
            long id = 0;
            if(tasks != null) {
                Iterator<Long> ids = tasks.keySet().iterator();
                while (ids.hasNext()) {
                    long key = ids.next();
                    DownloadTask task = tasks.get(key);
                    String downUrl = task.url;
                    if (!TextUtils.isEmpty(downUrl)) {
                        if(url.equals(downUrl)) {
                            id = key;
                            break;
                        }
                    }
                }
            }
            // Notification cleanup happens only when the URL was started with notify set.
            if(notifyMap != null && notifyMap.containsKey(url) && notifyMap.get(url)) {
                NotificationHelper helper = NotificationHelper.getInstance(context);
                if (helper.manager != null) {
                    String notifyId = helper.stringCache.get(url);
                    if (!TextUtils.isEmpty(notifyId)) {
                        helper.manager.cancel(Integer.parseInt(notifyId));
                        helper.stringCache.remove(url);
                    }
                    helper.fileCache.remove(url);
                }
            }
            // Cancel the unique work queued under this id
            WorkManager.getInstance(context).cancelUniqueWork(String.valueOf(id));
            if(listeners != null) {
                if(listeners.containsKey(id)) {
                    listeners.remove(id);
                }
            }
            if(tasks != null) {
                if(tasks.containsKey(id)) {
                    tasks.remove(id);
                }
            }
            if(autoInstallMap != null) {
                if(autoInstallMap.containsKey(url)) {
                    autoInstallMap.remove(url);
                }
            }
            if(notifyMap != null) {
                if(notifyMap.containsKey(url)) {
                    notifyMap.remove(url);
                }
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Delivered on the main thread, so listeners may touch UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        if (event != null) {
            // The event's id must equal the id returned by startDownload for the listener to be
            // found.
            DownloadListener2 listener = listeners.get(event.id);
            if(listener != null) {
                listener.onEvent(event);
            }
        }
    }

    /**
     * Describes one download; clickType and notifyType default to 1 and description to empty.
     */
    public static class DownloadTask {
        public String url;
        public String fileName;
        public boolean autoInstall;
        public boolean notify;
        public int clickType = 1;
        public int notifyType = 1;
        public String description = "";

        public DownloadTask(String url) {
            this.url = url;
        }
    }

    public interface DownloadListener2 {
        void onEvent(DownloadEvent event);
    }
}
