/*
 * Decodes an image file already saved for a url and reports to the one listener it was given,
 * which is not looked up in listenerCache. The path comes from the loader's pathCache. Success is
 * posted to MainHandlerHolder.mainHandler, while errors are reported on the pool thread running
 * the task.
 */
package app.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;

import app.bitmap.MainHandlerHolder;
import app.executor.AbstractTask;

public class LoadBitmapTask extends AbstractTask {

    public final PictureLoader loader;
    public final String url;
    public final PictureLoader.Listener listener;

    public LoadBitmapTask(PictureLoader loader, String url, PictureLoader.Listener listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void doWork() {
        final File file = new File(loader.pathCache.get(url));
        // A path still recorded in pathCache but with no file behind it is reported as an error.
        if (file.exists()) {
            try {
                Log.i("PictureLoader", "getBitmap fileName:" + loader.pathCache.get(url));
                final Bitmap bitmap = BitmapFactory.decodeFile(loader.pathCache.get(url));
                // If decodeFile returns null, getByteCount throws, and the catch below reports the
                // error.
                Log.i("PictureLoader", "bitmap size:" + (bitmap.getByteCount()) + " -- " + PictureLoader.formatSize(bitmap.getByteCount()));
                MainHandlerHolder.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(url, bitmap);
                    }
                });
            } catch (final Throwable throwable) {
                listener.onError(url, "图片读写异常");
                throwable.printStackTrace();
            }
        } else {
            listener.onError(url, "图片不存在");
        }
    }
}
