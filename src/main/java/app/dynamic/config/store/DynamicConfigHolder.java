/*
 * Holds one shared DynamicModel behind a lazily created, double-checked singleton.
 */
package app.dynamic.config.store;

import app.news.model.DynamicModel;

public class DynamicConfigHolder {
    public static volatile DynamicConfigHolder instance;
    /**
     * Starts as a default model, so readers see a non-null value before any assignment.
     */
    public DynamicModel config = new DynamicModel();

    public static DynamicConfigHolder getInstance() {
        if (instance == null) {
            synchronized (DynamicConfigHolder.class) {
                if (instance == null) {
                    instance = new DynamicConfigHolder();
                }
            }
        }
        return instance;
    }
}
