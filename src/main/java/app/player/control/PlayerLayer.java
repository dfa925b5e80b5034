package app.player.control;

import android.view.View;

import detail.player.MessagePayload;

/**
 * 播放器上层布局接口
 */
public interface PlayerLayer extends PlayerCallback {
    /**
     * 给播放层布局设置播放器信息
     */
    void setPlayerInfo(MessagePayload playerInfo);

    /**
     * 获取布局 view
     */
    View getView();
}
