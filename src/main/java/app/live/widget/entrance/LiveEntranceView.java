/*
 * Declares the live-stream entrance: init takes the SDK's LiveConfig, createEntrance returns a
 * LiveRoomView, and bindView and unbindView pair with a View. Status and viewer data come as
 * untyped LiveData looked up per View. openRoom starts playback from a View using creator and room
 * ids plus three display flags.
 */
package app.live.widget.entrance;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public interface LiveEntranceView {


    void init(DPSdkConfig.LiveConfig config, Context context);

    void setCallback(LiveCallback liveCallback);

    boolean isEnabled();

    LiveRoomView createEntrance(Context context, String n1, String n2);

    LiveData getStatusData(View view);

    LiveData getViewerData(View view);

    void bindView(View view);

    void unbindView(View view);

    View createEntranceView(Context context, String tag, int w, int width, int height);

    void openRoom(View view, String creatorId, String roomId, String titleType, String titleId, boolean isLoudest, boolean isPortrait, boolean isPlay);

    void initEntrance(Context context, IDPWidgetFactory.ILiveEntranceCallback callback);

    View createView(Context hostContext, int type, int size);

    void setVisible(View view, boolean visible);

}
