/*
 * Runnable that opens the PsWebView activity when run, passing the stored title and URL inside a
 * WebParams parcel under the extra key "info", so the launch can be posted and performed later.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import com.vimedia.core.kinetic.web.PsWebView;

public class OpenWebTask implements Runnable {


    public final Context context;
    public final String url;
    public final String title;

    public OpenWebTask(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        Intent intent = new Intent(OpenWebTask.this.context, PsWebView.class);
        WebParams web = new WebParams();
        web.title = OpenWebTask.this.title;
        web.url = OpenWebTask.this.url;
        intent.putExtra("info", web);
        OpenWebTask.this.context.startActivity(intent);
    }
}
