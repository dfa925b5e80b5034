package net;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * WorkManager for the test's application, as a process start makes it: the tests share one JVM, where WorkManager
 * and its constraint trackers (the network tracker among them) keep the first application's. stop() puts the
 * shared one back.
 */
final class HostWork {
    private HostWork() {
    }

    static void start(Application app) {
        Trackers.setInstance(null);
        Configuration config = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    static void stop() {
        WorkManagerImpl.setDelegate(null);
    }
}
