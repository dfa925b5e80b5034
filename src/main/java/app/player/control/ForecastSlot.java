package app.player.control;

/**
 * 播放器接口
 */
public interface ForecastSlot {
    /**
     * 当前播放进度
     */
    long getCurrentPosition();

    /**
     * 全部时长
     */
    long getDuration();

    /**
     * 缓冲百分比，0-100
     */
    int getBufferedPercentage();
}
