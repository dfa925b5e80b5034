package app.track.core;

import android.app.Application;

/**
 * app initializer
 */
public abstract class AppInitializer {

    /**
     * Should init third sdk
     *
     * @param application// Application
     */
    public abstract boolean initialize(Application application);
}
