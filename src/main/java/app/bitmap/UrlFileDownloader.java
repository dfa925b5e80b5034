/*
 * Streams the body of an HTTP GET into a local file on whatever thread runs it, then counts down a
 * CountDownLatch so a waiting caller knows it finished. The output file is opened before the
 * request is made, so it is created or emptied even if the download later fails or returns a
 * non-200 status.
 */
package app.bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

public final class UrlFileDownloader implements Runnable {

    public final File file;
    public final String url;
    public final CountDownLatch latch;

    public UrlFileDownloader(File file, String str, CountDownLatch countDownLatch) {
        this.file = file;
        url = str;
        latch = countDownLatch;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        FileOutputStream fos = null;

        try {
            // If the file cannot be opened, fos stays null, and a 200 response with a body makes
            // the write throw a NullPointerException, which the catch below turns into a latch
            // count-down.
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setReadTimeout(10 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read reports end of stream.
                while ((len = inputStream.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            }
            latch.countDown();
        } catch (Exception e) {
            e.printStackTrace();
            latch.countDown();
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
