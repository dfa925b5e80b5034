/*
 * Lazily creates a live-room entrance view for a feed item and tracks whether it has been started.
 * createView must have built a player before startPlayback or stopPlayback is called.
 */
package app.draw.comment;

import android.content.Context;
import android.view.View;

import app.common.AppContextHolder;
import app.dp.bridge.LiveServiceBridge;
import app.live.widget.entrance.LiveRoomView;
import app.news.model.FeedItem;

public class VideoPlayerHelper {

    public Context context;
    public FeedItem item;
    public LiveRoomView player;
    // 是否已启动
    public boolean playing = false;

    public VideoPlayerHelper(Context context, FeedItem item) {
        this.context = context;
        this.item = item;
    }

    public View createView(String partner, String playId) {
        // Builds the entrance only while none exists, using the app context when none was given;
        // later calls reuse it.
        if (player == null) {
            playing = false;
            player = LiveServiceBridge.instance.createEntrance(
                    context == null ? AppContextHolder.appContext : context,
                    partner, playId);
        }
        return player != null ? player.getView() : null;
    }

    public void startPlayback() {
        // The playing flag makes the title set once per start, and stopPlayback clears it.
        if (!playing) {
            player.setTitle(item.title.toString());
            playing = true;
        }
    }

    public void stopPlayback() {
        player.hide();
        playing = false;
    }
}
