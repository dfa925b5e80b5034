package app.sync.fetch;

import java.io.File;

import app.crash.CrashEnv;
import app.crash.event.CrashEventResult;
import app.crash.format.PathResolver;
import app.crash.util.CrashUtils;

/** Keeps crash events as JSON files in this process's crash folder until they are uploaded. */
public class CrashStore {
    private static final CrashStore instance = new CrashStore();

    public static CrashStore getInstance() {
        return instance;
    }

    /**
     * Writes the event to its file (a new one the first time) and returns it, also set on the
     * event; null before the monitor has a context.
     */
    public File save(CrashEventResult event) {
        if (CrashEnv.appContext == null) {
            return null;
        }
        File file = event.file;
        if (file == null) {
            long time = event.params.optLong("crash_time", System.currentTimeMillis());
            String name = CrashEnv.buildReportId(time, ReportDispatcher.typeOf(event), false, false);
            file = new File(PathResolver.resolveSubDir(CrashEnv.appContext, CrashEnv.getCrashDirName()), name + ".json");
        }
        CrashUtils.writeJsonFile(file, event.params);
        event.file = file.exists() ? file : null;
        return event.file;
    }

    public boolean delete(File file) {
        return file != null && file.delete();
    }
}
