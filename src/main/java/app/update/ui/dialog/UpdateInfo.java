/*
 * Turns the string map of an update config into the fields UpdateDialogTask reads; a missing key
 * gives an empty string, and for clickType and notifyType gives 1.
 */
package app.update.ui.dialog;

import java.util.HashMap;

public class UpdateInfo {

    public UpdateInfo(HashMap<String, String> params) {
        // With a null map the strings stay null and the ints 0, and a null flag makes
        // UpdateDialogTask show nothing.
        if (params != null) {
            String version = getString(params, "version", "");
            this.downloadUrl = getString(params, "downurl", "");
            this.tips = getString(params, "tips", "");
            this.flag = getString(params, "flag", "");
            this.title = getString(params, "title", "");
            // A present but non-numeric value makes parseInt throw out of the constructor.
            this.clickType = Integer.parseInt(getString(params, "clickType", "1"));
            this.notifyType = Integer.parseInt(getString(params, "notifyType", "1"));
        }
    }

    public String downloadUrl;
    public String title;
    public int clickType;
    public int notifyType;
    public String tips;
    public String flag;

    public final String getString(HashMap<String, String> params, String name, String def) {
        // A key mapped to null returns null, not the default.
        return params.containsKey(name) ? params.get(name) : def;
    }
}
