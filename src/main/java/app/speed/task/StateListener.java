package app.speed.task;

public interface StateListener {
    /**
     * State changed notification
     *
     * @param state 0 - config loaded
     */
    void onStateChanged(int state);
}
