package app.delegate;

import com.dn.dg.delegate.EventDelegate;
import com.dn.dg.delegate.LogDelegate;

/** The delegates the security SDK was set up with; null until its init hands them in. */
public final class DelegateHolder {
    public static EventDelegate eventDelegate;
    public static LogDelegate logDelegate;
}
