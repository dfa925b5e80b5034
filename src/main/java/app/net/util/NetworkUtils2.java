/*
 * Process and connectivity checks. isMainProcess resolves this process's name once, caches it in a
 * static field and compares it with the package name. isNetworkConnected reports whether any
 * network is connected or connecting.
 */
package app.net.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import app.common.AppContextHolder;

public class NetworkUtils2 {

	public static String cachedProcessName = null;

	public static boolean isMainProcess(Context context) {
		final String processName = cachedProcessName;
		String result = processName;
		// A null or empty cache triggers a lookup, and a cached name is reused without asking the
		// system again.
		if (TextUtils.isEmpty(processName)) {
			boolean found = false;
			try {
				final int pid = Process.myPid();
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
					if (pi.pid == pid) {
						result = pi.processName;
						cachedProcessName = result;
						found = true;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached when the ActivityManager lookup threw or listed no process with this pid.
			if (!found) {
				// Fall back to the process's command line.
				result = null;
				BufferedReader br = null;
				try {
					br = new BufferedReader(new InputStreamReader(
							new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "iso-8859-1"));
					StringBuilder builder = new StringBuilder();
					int ch;
					// cmdline arguments are separated by zero bytes, so reading stops at the first
					// zero (or at end of stream, where read returns -1), which leaves only the
					// process name.
					while ((ch = br.read()) > 0) {
						builder.append((char) ch);
					}
					result = builder.toString();
				} catch (Throwable ignored) {
				} finally {
					if (br != null) {
						try {
							br.close();
						} catch (Exception ignored) {
						}
					}
				}
				// Caches whatever was read, which is null if reading failed; a null or empty name
				// is looked up again on the next call.
				cachedProcessName = result;
			}
		}
		// Secondary processes are named "<package>:<suffix>".
		if (result != null && result.contains(":")) {
			return false;
		}
		if (result == null) {
			return false;
		}
		return result.equals(context.getPackageName());
	}

	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr == null) {
				return false;
			}
			NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
			if (networkInfos == null) {
				return false;
			}

			for (NetworkInfo info : networkInfos) {
				// CONNECTING also counts, so this can return true before the link is usable.
				if (info.getState() == NetworkInfo.State.CONNECTED
						|| info.getState() == NetworkInfo.State.CONNECTING) {
					return true;
				}
			}
		} catch (Throwable e) {
			app.common.Logger2.logError("TNCUtil", "checkWifiAndGPRS check net connection exception ", e);
		}

		// Also reached when the lookup throws, so any failure reads as disconnected.
		return false;
	}
}
