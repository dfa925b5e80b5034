package app.player.control;

import android.view.View;

/**
 * 播放层接口
 */
public interface PlayerLayerView {
    /**
     * get player view
     */
    View getView();

    /**
     * set player size
     */
    void setSize(int width, int height);

    /**
     * hide player view
     */
    void hide();
}
