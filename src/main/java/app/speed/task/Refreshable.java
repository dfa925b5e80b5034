package app.speed.task;

/**
 * Owner of a RefreshTask: refreshed each time the task's timer fires.
 */
public interface Refreshable {
    void refresh();
}
