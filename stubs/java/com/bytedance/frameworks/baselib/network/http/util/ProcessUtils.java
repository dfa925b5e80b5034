// Stand-in for the ByteDance network library's process helper (no registry serves it): the name of the running process.
package com.bytedance.frameworks.baselib.network.http.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.InputStream;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The current process's name; the context is not needed. */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            StringBuilder name = new StringBuilder();
            int ch;
            while ((ch = in.read()) > 0) {
                name.append((char) ch);
            }
            return name.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
