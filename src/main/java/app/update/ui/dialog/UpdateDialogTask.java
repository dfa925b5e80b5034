/*
 * Shows an update prompt in two passes posted to the main handler. A pass with showDialog false
 * stores the info on the shared UpdateTask, then 2 seconds later posts a new instance with
 * showDialog true, which runs 1 second after that. The second pass reads task.info.flag: 1 builds
 * a dialog whose download runs in place with a progress bar and whose other button ends the
 * process; 2 dismisses and leaves the download to the download manager with notifications; 0, a
 * missing flag and any other value show nothing.
 */
package app.update.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.e.R;

import java.io.File;

import sdk.base.handler.DensityUtil;
import app.bitmap.MainHandlerHolder;
import app.download.DownloadEvent;
import app.download.DownloadManager2;
import app.download.DownloadManager2.DownloadListener2;
import app.download.DownloadManager2.DownloadTask;

public class UpdateDialogTask implements Runnable {

    /**
     * False marks the scheduling pass and true marks the pass that builds the dialog.
     */
    public final boolean showDialog;
    public final UpdateTask task;
    public final Activity activity;
    public final UpdateInfo info;

    public UpdateDialogTask(UpdateTask t, boolean isShow, Activity act, UpdateInfo info) {
        task = t;
        showDialog = isShow;
        activity = act;
        this.info = info;
    }

    @Override
    public void run() {
        if (!this.showDialog) {
            // 延迟2秒
            Runnable runnable = () -> {
                // Set before the second pass so its check of task.info passes; that pass then
                // reads flag and tips from task.info but the URL, title and types from its own
                // info field.
                task.info = info;
                MainHandlerHolder.mainHandler.postDelayed(
                        new UpdateDialogTask(task, true, this.activity, this.info), 1000);
            };
            MainHandlerHolder.mainHandler.postDelayed(runnable, 2000);
            return;
        }
        // A null or empty flag means no dialog; a flag that is not a number makes parseInt throw a
        // NumberFormatException here.
        if (task.info == null || task.info.flag == null || task.info.flag.isEmpty()) {
            return;
        }
        int flag = Integer.parseInt(task.info.flag);
        if (flag == 0) {
            return;
        }

        // 弹出通知对话框
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_vigame_update, null);
        ImageView iv_appIcon = layout.findViewById(R.id.img_appIcon);
        TextView tv_tittle = layout.findViewById(R.id.tv_tittle);
        TextView tv_desc = layout.findViewById(R.id.tv_desc);
        TextView tv_left_btn = layout.findViewById(R.id.tv_left_btn);
        TextView tv_right_btn = layout.findViewById(R.id.tv_right_btn);
        ProgressBar progress = layout.findViewById(R.id.tv_bar);
        // 创建对话框, 默认是不可以点击外部取消对话窗体
        final Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Width is 300 dp unless that is wider than the screen, then nine tenths of the screen:
        // 900 px on a 1080 px screen stays 900, while 900 px on an 800 px screen becomes 720.
        int width = DensityUtil.dp2px(activity, 300); // 对话框的最大宽度
        // Stays at the unclamped width when the dialog has no window.
        int maxDialogW = width;
        if (dialog.getWindow() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mw = dm.widthPixels;
            maxDialogW = width > mw ? mw * 9 / 10 : width; //屏幕的9/10
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxDialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        dialog.setContentView(layout, lp);

        // Shows the icon of the app hosting this activity.
        iv_appIcon.setImageDrawable(activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo()));
        tv_tittle.setText("检测到新版本");

        tv_desc.setText(task.info.tips);
        if (flag == 1) {//强制更新
            tv_left_btn.setText("更新");
            tv_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the downloaded file path and is set only by the finished
                    // event, so a click after completion installs that file instead of starting
                    // the download again.
                    if (progress.getProgress() == 100 && task.downloadManager != null && tv_left_btn.getTag() != null) {
                        DensityUtil.installApk(activity, new File((String) tv_left_btn.getTag()));
                    } else {
                        tv_tittle.setVisibility(View.GONE);
                        tv_left_btn.setText("下载中...");
                        // Stays unclickable until the listener reports finished or failed, so
                        // repeated taps cannot start several downloads.
                        tv_left_btn.setClickable(false);
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                        if (info != null) {
                            task.downloadManager = DownloadManager2.getInstance(activity);
                            DownloadTask dt = new DownloadTask(info.downloadUrl);
                            dt.fileName = info.title;
                            dt.description = info.tips;
                            dt.autoInstall = true;
                            dt.notify = false;
                            long id = task.downloadManager.startDownload(dt);
                            // Registered under the id returned by startDownload so its events
                            // update this dialog's button and bar.
                            task.downloadManager.listeners.put(id, new DownloadListener2() {
                                @Override
                                public void onEvent(DownloadEvent event) {
                                    switch (event.code) {
                                        case 0: // started
                                            // Clears any path from an earlier attempt so a new
                                            // download cannot install a stale file.
                                            tv_left_btn.setTag(null);
                                            break;
                                        case 1: // progress
                                            // The progress value arrives in event.type; zero or
                                            // negative values leave the bar as it is.
                                            int progressVal = event.type;
                                            if (progressVal > 0) {
                                                progress.setProgress(progressVal);
                                            }
                                            break;
                                        case 2: // finished
                                            tv_left_btn.setText("下载完成");
                                            tv_left_btn.setClickable(true);
                                            // event.message is kept as the file path that the next
                                            // click installs.
                                            tv_left_btn.setTag(event.message);
                                            break;
                                        case 3: // failed
                                            tv_left_btn.setText("下载失败");
                                            tv_left_btn.setClickable(true);
                                            // The tag is not set on failure, so the next click
                                            // takes the else branch and starts a new download.
                                            task.downloadManager.cancel(info.downloadUrl);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
            });

            tv_right_btn.setText("退出");
            tv_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining a flag 1 update ends the activity and then the whole process.
                    activity.finish();
                    System.exit(0);
                }
            });
        } else if (flag == 2) { //不强制更新
            tv_left_btn.setText("更新");
            tv_left_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first; progress and install are left to the download manager, with
                    // click and notify types taken from the info.
                    dialog.dismiss();
                    if (info != null) {
                        DownloadTask dt = new DownloadTask(info.downloadUrl);
                        dt.autoInstall = true;
                        dt.notify = true;
                        dt.clickType = info.clickType;
                        dt.notifyType = info.notifyType;
                        dt.description = info.tips;
                        dt.fileName = info.title;
                        task.downloadManager = DownloadManager2.getInstance(activity);
                        task.downloadManager.startDownload(dt);
                    }
                }
            });

            tv_right_btn.setText("以后再说");
            tv_right_btn.setOnClickListener(new DismissListener(dialog));
        } else {
            // For other flags the views were built but the dialog is never shown.
            return;
        }
        dialog.show();
    }
}
