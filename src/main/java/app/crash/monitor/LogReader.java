/*
 * Reads a log file into a JSONArray with one string element per line, keeping only the last 512000
 * bytes of large files. readRecentLog asks CrashUtils for the logcat file of a process and passes
 * its path to readTail. Both methods return null instead of throwing when something fails.
 */
package app.crash.monitor;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.crash.CoreExceptionReporter;
import app.crash.util.CrashUtils;

import org.json.JSONArray;

public class LogReader {
    private static final int MAX_BYTES_E = 512000;

    /**
     * Any Throwable, including one from locating the file, is reported under the NPTH_CATCH tag
     * and becomes a null result.
     */
    public static JSONArray readRecentLog(String processName) {
        try {
            File file = CrashUtils.getLogcatFile(processName, 512, 1);
            return readTail(file.getAbsolutePath());
        } catch (Throwable e) {
            CoreExceptionReporter.report(e, "NPTH_CATCH");
        }
        return null;
    }

    public static JSONArray readTail(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BufferedReader reader = null;
        JSONArray logArray = new JSONArray();
        try {
            // The skip below works on this raw stream before the buffered reader has read
            // anything, so reading starts at the skipped offset. A missing file throws
            // FileNotFoundException, an IOException, so the method returns null.
            FileInputStream in = new FileInputStream(filePath);
            reader = new BufferedReader(new InputStreamReader(in));
            File file = new File(filePath);
            // Files over 512000 in length are read from the tail only. For example, a length of
            // 600000 skips 88000 bytes, so the first kept line may start partway through.
            if (file.length() > MAX_BYTES_E) {
                //读取尾部
                in.skip(file.length() - MAX_BYTES_E);
            }
            String line;
            while ((line = reader.readLine()) != null) {
                logArray.put(line);
            }
            return logArray;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }
        }
        return null;
    }
}
