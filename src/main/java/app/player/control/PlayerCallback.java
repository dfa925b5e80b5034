package app.player.control;

/**
 * 播放回调
 */
public interface PlayerCallback {
    /**
     * 准备好了
     */
    void onPrepared();

    /**
     * 真正开始播放
     */
    void onStart();

    /**
     * 播放中
     * @param progress 当前进度
     */
    void onProgress(long progress);

    /**
     * 播放完毕
     */
    void onComplete();

    /**
     * 发生错误
     * @param what 错误类型
     * @param extra 错误描述
     * @param throwable 异常
     */
    void onError(int what, String extra, Throwable throwable);

    /**
     * 播放尺寸变化
     * @param vWidth 视频尺寸，宽
     * @param vHeight 视频尺寸，高
     */
    void onSizeChanged(int vWidth, int vHeight);

    /**
     * 缓冲变化了
     */
    void onBufferingUpdate(int percent, int loading);

    /** Other player news: -42 paused by the user, -41 continued after such a pause. */
    default void onInfo(int what, int extra) {
    }

    /** The first frame is on screen. */
    default void onRenderStart() {
    }
}
