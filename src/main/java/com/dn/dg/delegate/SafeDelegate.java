/*
 * Immutable holder that bundles four delegate interfaces into one object, set once in the
 * constructor and read back through the getters.
 */
package com.dn.dg.delegate;

/** The delegates the app hands to SafeSDK.init in one piece. */
public final class SafeDelegate {
    /**
     * Final fields make these references visible to other threads once the constructor has
     * finished.
     */
    private final EventDelegate eventDelegate;
    private final ParamsDelegate paramsDelegate;
    private final LogDelegate logDelegate;
    private final BehaviorDelegate behaviorDelegate;

    /**
     * The arguments are stored as given, without null checks, so a getter returns null for any
     * delegate that was passed as null.
     */
    public SafeDelegate(EventDelegate eventDelegate, ParamsDelegate paramsDelegate, LogDelegate logDelegate,
                        BehaviorDelegate behaviorDelegate) {
        this.eventDelegate = eventDelegate;
        this.paramsDelegate = paramsDelegate;
        this.logDelegate = logDelegate;
        this.behaviorDelegate = behaviorDelegate;
    }

    public EventDelegate getEventDelegate() {
        return eventDelegate;
    }

    public ParamsDelegate getParamsDelegate() {
        return paramsDelegate;
    }

    public LogDelegate getLogDelegate() {
        return logDelegate;
    }

    public BehaviorDelegate getBehaviorDelegate() {
        return behaviorDelegate;
    }
}
