/*
 * Callback interface with two no-argument hooks, one for loading and one for refreshing.
 */
package app.db.callback;

public interface DbListener {
    void onLoad();

    void onRefresh();
}
