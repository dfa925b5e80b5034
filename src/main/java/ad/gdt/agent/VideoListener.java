/*
 * Logs each Baidu native video playback event under the adapter tag and has no other effect;
 * BaiduNativeCallback attaches it to video views.
 */
package ad.gdt.agent;

import android.util.Log;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.libAD.adapter.BaiduAdapter;

public class VideoListener implements INativeVideoListener {

    @Override
    public void onRenderingStart() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentMsg video onRenderingStart");
    }

    @Override
    public void onCompletion() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentMsg video onCompletion");
    }

    @Override
    public void onPause() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentMsg video onPause");
    }

    @Override
    public void onResume() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentMsg video onResume");
    }

    @Override
    public void onError() {
        // Playback errors are only logged, and the ad's load or show status is left untouched.
        Log.i(BaiduAdapter.TAG, " BaiduAgentMsg video onError");
    }
}
