/*
 * Checks that video and download callbacks from network listeners reach the listeners set on a
 * NativeMsgData. FeedVideoListener and KsDownloadListenerAdapter each wrap the same data object
 * and forward into its mMediaListener and mDownloadListener fields; the test records every
 * forwarded event as text and compares the whole ordered list.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.headline.feed.FeedVideoListener;
import ad.kuaishou.listeners.KsDownloadListenerAdapter;
import ad.view.newyear.NativeMsgData;

@RunWith(RobolectricTestRunner.class)
public class NativeFeedEventsTest {

    @Test
    public void feedVideoAndDownloadEventsReachTheAdsListeners() {
        Context context = RuntimeEnvironment.getApplication();
        NativeMsgData data = new NativeMsgData(context, new ADParam());
        final List<String> events = new ArrayList<>();
        // The media listener has a single method, so a lambda suffices; it records the video
        // start.
        data.mMediaListener = () -> events.add("video start");
        data.mDownloadListener = new NativeData.OOO0() {
            @Override
            public void onFailed(int status, String info) {
                events.add("failed " + status);
            }

            @Override
            public void onProgress(int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onDownloaded() {
                events.add("finished");
            }

            @Override
            public void onInstalled() {
                events.add("installed");
            }
        };

        // The two adapters are fed in this order, which is the order the expected list assumes.
        FeedVideoListener video = new FeedVideoListener(data);
        video.onVideoAdStartPlay(null);
        // A completed video forwards nothing, so the expected list has no entry for it.
        video.onVideoAdComplete(null);
        KsDownloadListenerAdapter download = new KsDownloadListenerAdapter(data);
        download.onProgressUpdate(40);
        // A download failure carries no code of its own and reaches onFailed with status -1.
        download.onDownloadFailed();
        download.onDownloadFinished();

        List<String> expected = new ArrayList<>();
        expected.add("video start");
        expected.add("progress 40");
        expected.add("failed -1");
        expected.add("finished");
        assertEquals(expected, events);
    }
}
