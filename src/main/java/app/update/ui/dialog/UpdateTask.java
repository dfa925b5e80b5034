/*
 * Singleton-derived holder through which the two dialog passes and the click handlers share the
 * current update info and download manager.
 */
package app.update.ui.dialog;

import app.download.DownloadManager2;
import app.singleton.BaseSingleton;

public class UpdateTask extends BaseSingleton {
    public DownloadManager2 downloadManager;
    public UpdateInfo info;
}
