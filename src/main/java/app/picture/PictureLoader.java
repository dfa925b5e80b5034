/*
 * Loads images by url, keeps one file per url on external storage and notifies listeners.
 * downloadBitmap decodes an already saved file on a pool thread, joins a download already in
 * flight, or starts an OkHttp GET. A fetched response is sampled via calculateInSampleSize,
 * possibly recompressed by compressBitmap, and written by saveBytes, which records the path in
 * pathCache. BitmapDeliveryTask or ErrorDeliveryTask, posted to MainHandlerHolder.mainHandler,
 * notifies the listenerCache set for the url and removes its entry.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.bitmap.MainHandlerHolder;
import app.bitmap.Md5Util;
import app.executor.ThreadPools;
import app.singleton.BaseSingleton;
import app.util.message.MessageBuilder;

public class PictureLoader extends BaseSingleton {

    public interface Listener {
        void onSuccess(String url, Bitmap bitmap);

        void onError(String url, String error);
    }

    /**
     * 用于http请求Get数据
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * LruCache counts each entry as 1 here, so up to 500 urls are kept. Entries appear only after
     * saveBytes writes a file, and eviction leaves that file on disk.
     */
    public LruCache<String, String> pathCache = new LruCache<>(500); // K:图片地址 V:文件路径
    /**
     * A url is a key from just before its request is enqueued until a delivery task removes it on
     * the handler; its set collects every listener that asked for the url in the meantime.
     */
    public ConcurrentHashMap<String, Set<Listener>> listenerCache = new ConcurrentHashMap<>();

    @Deprecated
    public PictureLoader() {
        new LruCache<>(500);
    }

    public static PictureLoader getShared() {
        return (PictureLoader) getInstance(PictureLoader.class);
    }

    //保存图片
    public static Bitmap compressBitmap(PictureLoader loader, Context context, int beanCompress, String bitmapUrl, Bitmap inSampleBitmap) {
        // Saves the encoded bytes through saveBytes and returns the bitmap last encoded: the input
        // for JPEG, or a downsampled RGB_565 decode when the PNG bytes exceed 80 KB.
        Bitmap saveBitmap = inSampleBitmap;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Bitmaps with an alpha channel stay PNG, since JPEG cannot store transparency.
            boolean isPNG = saveBitmap.hasAlpha();
            if (isPNG) {
                Log.i("PictureLoader", "有透明层的图片");
                saveBitmap.compress(Bitmap.CompressFormat.PNG, beanCompress, bos);
                if (bos.toByteArray().length > 80 * 1024) {
                    Log.i("PictureLoader", "saveBitmap =" + formatSize(bos.toByteArray().length));
                    // The bounds-only decode fills outWidth and outHeight for
                    // calculateInSampleSize with a 65536-pixel limit, so a 1024x1024 image gets
                    // ceil(sqrt(1048576 / 65536)) = 4.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream inputStream0 = new ByteArrayInputStream(bos.toByteArray());
                    BitmapFactory.decodeStream(inputStream0, null, options);
                    options.inSampleSize = calculateInSampleSize(options, -1, 64 * 1024);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    ByteArrayInputStream inputStream1 = new ByteArrayInputStream(bos.toByteArray());
                    saveBitmap = BitmapFactory.decodeStream(inputStream1, null, options);
                    bos.reset();
                    saveBitmap.compress(Bitmap.CompressFormat.PNG, beanCompress, bos);
                }
            } else {
                Log.i("PictureLoader", "JPEG图片");
                // bos starts empty, so the first pass runs only because beanCompress is 90. Each
                // pass re-encodes at the current quality and lowers it by 5, stopping once the
                // output is at most 80 KB or after the pass at quality 10.
                while ((bos.toByteArray().length > 80 * 1024 && beanCompress > 5) || beanCompress == 90) {
                    bos.reset();
                    saveBitmap.compress(Bitmap.CompressFormat.JPEG, beanCompress, bos);
                    beanCompress = beanCompress - 5;
                }
            }
            loader.saveBytes(context, bitmapUrl, bos.toByteArray());

            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return saveBitmap;
    }

    // 计算图片压缩比例
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // A limit of -1 disables it. lowerBound is the smallest factor keeping
        // width*height/factor² within maxNumOfPixels, and upperBound is the largest keeping both
        // sides at least minSideLength.
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        int initialSize;
        // When the ranges don't overlap, lowerBound wins. Otherwise, no limits give 1, only a
        // pixel limit gives lowerBound, and a side limit gives upperBound.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            initialSize = lowerBound;
        } else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            initialSize = 1;
        } else if (minSideLength == -1) {
            initialSize = lowerBound;
        } else {
            initialSize = upperBound;
        }

        // 向上取整为2的幂, 大于8时取8的倍数
        int roundedSize;
        // Rounds up: 3 becomes 4, 5 becomes 8, and 10 becomes (10 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Does nothing once url has left listenerCache, so an error arriving after delivery is
     * dropped.
     */
    public static void notifyError(PictureLoader loader, String url, String error) {
        if (loader.listenerCache.containsKey(url)) {
            MainHandlerHolder.mainHandler.post(new ErrorDeliveryTask(loader, url, error));
        }
    }

    // 转换文件大小
    public static String formatSize(long fileS) {
        // Divides by powers of 1024 and prints two decimals: 1536 gives 1.50KB and 500 gives
        // 500.00B, while 0 prints as 0B.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Takes one of three paths. A url with a saved file is decoded by LoadBitmapTask on the shared
     * cached pool. A url already in listenerCache only adds listener to the waiting set. Any other
     * url registers a new set and enqueues an OkHttp GET.
     */
    public void downloadBitmap(final Context context, final String url, final Listener listener) {
        if (pathCache.get(url) != null) {
            //获取本地图片
            MessageBuilder.logInfoConcat("downPictureBitmap -- containKey bitmapUrl:", url, "PictureLoader");

            // pathCache is read again because LRU eviction can drop the entry between reads; in
            // that case the listener gets the error on the calling thread.
            if (pathCache != null && pathCache.get(url) != null) {
                ThreadPools pools = ThreadPools.Holder.INSTANCE;
                pools.cachedPool.execute(new LoadBitmapTask(this, url, listener));
            } else {
                listener.onError(url, "查无缓存");
            }
        } else if (listenerCache.containsKey(url)) {
            MessageBuilder.logInfoConcat("downPictureBitmap -- mListenerCache bitmapUrl:", url, "PictureLoader");
            Set<Listener> listeners = listenerCache.get(url);
            if (listeners == null) {
                listeners = new HashSet<>();
            }
            listeners.add(listener);
        } else {
            try {
                Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();
                Log.i("PictureLoader", "downPictureBitmap -- url:" + url);

                // Registering before enqueue lets requests for this url made while it is in flight
                // join this download instead of starting another.
                Set<Listener> listeners = new HashSet<>();
                listeners.add(listener);
                listenerCache.put(url, listeners);

                // OkHttp runs these callbacks on its own threads, so results reach waiting
                // listeners only through tasks posted to MainHandlerHolder.mainHandler.
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        notifyError(PictureLoader.this, url, MessageBuilder.newBuilderFrom("Get PictureBitmap exception1:=").append(e.getMessage()).toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (!response.isSuccessful()) {
                                response.body().close();
                                notifyError(PictureLoader.this, url, MessageBuilder.newBuilderFrom("Get bitmap exception2:=").append("HTTP " + response.code()).toString());
                                return;
                            }
                            final byte[] bytes = response.body().bytes();
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream inputStream0 = new ByteArrayInputStream(bytes);
                            BitmapFactory.decodeStream(inputStream0, null, options);
                            inputStream0.close();
                            // level is the size in 80 KB units minus one, and level0 is the same
                            // after dividing by inSampleSize squared. For example, 307200 bytes
                            // gives 3 - 1 = 2, or with inSampleSize 4, 307200 / 16 / 81920 - 1 =
                            // -1.
                            final int level = bytes.length / (80 * 1024) - 1; //当图片大小>80K时,压缩
                            // For example, a 2000x1500 image gives ceil(sqrt(3000000 / 262144)) =
                            // 4.
                            options.inSampleSize = calculateInSampleSize(options, -1, 256 * 1024);
                            int level0 = level;
                            if (options.inSampleSize > 1) {
                                level0 = bytes.length / (options.inSampleSize * options.inSampleSize) / (80 * 1024) - 1;
                            }
                            Log.i("PictureLoader", "picture=" + formatSize(bytes.length));
                            if (level0 > 1) {
                                Log.i("PictureLoader", "opts.inSampleSize1 = " + options.inSampleSize);
                            }
                            options.inJustDecodeBounds = false;
                            // Sampled images and files of at least 80 KB (level0 >= 0) are decoded
                            // and recompressed; a smaller one at inSampleSize 1 is saved exactly
                            // as downloaded.
                            if (options.inSampleSize >= 2 || level0 >= 0) {
                                ByteArrayInputStream inputStream1 = new ByteArrayInputStream(bytes);
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream1, null, options);
                                inputStream1.close();
                                if (bitmap != null) {
                                    Log.i("PictureLoader", "Bitmap处理后保存");
                                    // Listeners get the sampled bitmap decoded here, while the
                                    // file holds the bytes compressBitmap writes through
                                    // saveBytes.
                                    compressBitmap(PictureLoader.this, context, 90, url, bitmap);
                                    if (listenerCache.containsKey(url)) {
                                        MainHandlerHolder.mainHandler.post(new BitmapDeliveryTask(PictureLoader.this, url, bitmap));
                                    }
                                } else {
                                    notifyError(PictureLoader.this, url, "Bitmap is null");
                                }
                            } else {
                                Log.i("PictureLoader", "不做处理直接保存");
                                // The raw bytes are written first, then decoded back from the path
                                // saveBytes has just put in pathCache.
                                saveBytes(context, url, bytes);
                                Bitmap bitmap = BitmapFactory.decodeFile(pathCache.get(url));
                                if (listenerCache.containsKey(url)) {
                                    MainHandlerHolder.mainHandler.post(new BitmapDeliveryTask(PictureLoader.this, url, bitmap));
                                }
                            }
                        } catch (Throwable exception) {
                            // Any Throwable, including an OutOfMemoryError from decoding, reaches
                            // waiting listeners through notifyError.
                            exception.printStackTrace();
                            notifyError(PictureLoader.this, url, MessageBuilder.newBuilderFrom("Get bitmap exception2:=").append(exception.getMessage()).toString());
                        }
                    }
                });
            } catch (Throwable exception) {
                // The set is put only after the request is built, so a url rejected by
                // Request.Builder.url reaches the listener directly on this thread.
                final String error = MessageBuilder.newBuilderFrom("Get bitmap exception2:=").append(exception.getMessage()).toString();
                if (listenerCache.containsKey(url)) {
                    MainHandlerHolder.mainHandler.post(new ErrorDeliveryTask(PictureLoader.this, url, error));
                } else {
                    listener.onError(url, error);
                }
            }
        }
    }

    // 保存文件
    public final synchronized void saveBytes(Context context, String url, byte[] bytes) {

        // Because the method is synchronized on the loader, the directory wipe, the write and the
        // pathCache update of concurrent downloads do not interleave.
        File path = context.getExternalFilesDir("ExampleBitmaps");
        if (!path.exists()) {
            path.mkdirs();
        } else if (pathCache.size() == 0) {
            File[] files = path.listFiles();
            if (files != null && files.length > 0) {
                for (File temp : files) {
                    temp.delete();
                }
            }
        }
        try {
            String pictureName = Md5Util.md5(url);
            File bitmapFile = new File(path.getAbsolutePath(), pictureName);
            Log.i("PictureLoader", "bitmapFile url = " + bitmapFile.getAbsolutePath());
            FileOutputStream os = new FileOutputStream(bitmapFile);
            try {
                os.write(bytes);
                Log.i("PictureLoader", "after inSample=" + formatSize(bitmapFile.length()));
                os.flush();
            } finally {
                os.close();
            }
            // The path is recorded only after the write and close succeed. On IOException the url
            // gets no entry, so later requests do not take the saved-file path.
            pathCache.put(url, bitmapFile.getAbsolutePath());
        } catch (IOException e) {
            Log.i("PictureLoader", MessageBuilder.newBuilderFrom("byteSaveBitmap error:").append(e.getMessage()).toString());
        }
    }

}
