// Stand-in for Tencent's GDT action tracking SDK (com.qq.gdt.action; no registry serves it): actions go to the log.
package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

public final class GDTAction {
    private GDTAction() {
    }

    public static void logAction(String action, JSONObject params) {
        Log.i("GDTAction", action + " " + params);
    }
}
