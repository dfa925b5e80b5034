/*
 * Fetches one image over HTTP GET on whatever thread runs it, publishing the decoded result
 * through the static BitmapDecoder.lastBitmap so a thread waiting on the shared CountDownLatch can
 * read it once released.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

// Loads an image from a URL into BitmapDecoder.lastBitmap and counts the latch down.
public final class UrlBitmapLoader implements Runnable {

    public final String url;
    public final CountDownLatch latch;

    public UrlBitmapLoader(String str, CountDownLatch countDownLatch) {
        url = str;
        latch = countDownLatch;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;

        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setRequestMethod("GET");
            // Only a 200 status is decoded; any other status leaves lastBitmap at its previous
            // value, while undecodable data sets it to null.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpURLConnection.getInputStream();
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                BitmapDecoder.lastBitmap = bmp;
            }
            latch.countDown();
        } catch (Exception e) {
            e.printStackTrace();
            // The latch is also counted down on an exception, so a waiter is released even when
            // the request fails.
            latch.countDown();

        } finally {
            if (null != httpURLConnection) {
                // Disconnect and close run in finally whatever the outcome.
                httpURLConnection.disconnect();
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
