package app.crash.event;

import org.json.JSONObject;

import java.util.List;

/** A crash report to upload, or a dump/alog config read back from disk. */
public class CrashRecord {
    public String aid;
    public String did;
    public String processName;
    public List<String> alogFiles;
    public String url;
    public JSONObject body;
    public String dumpFile;
}
