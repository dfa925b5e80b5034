// Stand-in for the Kuaishou log uploader state store: running, succeeded and failed tasks in memory.
package com.kwad.sdk.core.log.obiwan.upload.store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UploadStateStore {
    private static final UploadStateStore INSTANCE = new UploadStateStore();
    public final Set<String> running = new HashSet<>();
    public final Set<String> succeeded = new HashSet<>();
    public final Map<String, String> failed = new HashMap<>();

    public static UploadStateStore getInstance() {
        return INSTANCE;
    }

    public synchronized void removeRunningTask(String taskId) {
        running.remove(taskId);
    }

    public synchronized void markSuccess(String taskId) {
        succeeded.add(taskId);
    }

    public synchronized void markFailed(String taskId, int code, String reason) {
        failed.put(taskId, code + ": " + reason);
    }
}
