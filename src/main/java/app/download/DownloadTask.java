package app.download;

import com.vimedia.core.common.download.DownWorker;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DownloadTask implements o0OoOO00.o0ooo000.OOO0.oo000 {

    public final DownWorker downWorker;

    public DownloadTask(DownWorker downWorker){
        this.downWorker = downWorker;
    }

    @Override
    public final Object OOO0(final o0OoOO00.o0ooo000.OOO0.oO0OOOo0 params) {
        DownWorker downWorker1 = this.downWorker;
        DownWorkerCallback downWorkerCallback = new DownWorkerCallback(downWorker1, params);
        o0OoOO00.o00ooOOo.oo000 taskConfig = this.downWorker.oO0OOOo_2.oO0OOOo0;
        String url = taskConfig.oO0OOOo0("url");
        String path = taskConfig.oO0OOOo0("path");
        Object obj = taskConfig.OOO0.get("isNotify");
        boolean isNotify = obj instanceof Boolean ? (Boolean)obj : false;// 是否需要进行状态栏通知
        Object clickType = taskConfig.OOO0.get("clickType");
        int i = clickType instanceof Integer? (Integer)clickType : 1;
        Object notifyType = taskConfig.OOO0.get("notifyType");
        int i1 = notifyType instanceof Integer? (Integer)notifyType : 1;
        Object downloadId = taskConfig.OOO0.get("downloadId");
        long j = downloadId instanceof Long ? (Long)downloadId : -1L;
        Object isAutoInstall = taskConfig.OOO0.get("isAutoInstall");
        boolean isAutoInstall1 = isAutoInstall instanceof Boolean ? (Boolean)isAutoInstall : true;
        String title = taskConfig.oO0OOOo0("title");
        String des = taskConfig.oO0OOOo0("des");
        downWorker1.httpClient = new OkHttpClient();
        Request request = (new Request.Builder()).url(url).build();
        this.downWorker.call = this.downWorker.httpClient.newCall(request);
        this.downWorker.call.enqueue(new DownloadCallback(this.downWorker,j, downWorkerCallback, path,isNotify, title,des ,i,i1,url,isAutoInstall1));
        return downWorkerCallback;
    }
}
