package app.delegate;

import com.dn.dg.delegate.BehaviorDelegate;
import com.dn.dg.delegate.EventDelegate;
import com.dn.dg.delegate.LogDelegate;
import com.dn.dg.delegate.ParamsDelegate;

/** The delegates the app hands to the safe-control SDK at SafeSDK.init. */
public final class DelegateHolder {
    public static EventDelegate eventDelegate;
    public static ParamsDelegate paramsDelegate;
    public static LogDelegate logDelegate;
    public static BehaviorDelegate behaviorDelegate;

    private DelegateHolder() {
    }
}
