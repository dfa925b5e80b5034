package app.base.component.priority

import com.dn.vi.app.base.app.callback.IAppCallback
import java.util.Comparator

/**
 * PriorityComparator. Orders IAppCallback items so that a higher IAppCallback.priority value
 * comes first.
 */
public class PriorityComparator<T> : Comparator<T> {
  public override fun compare(lhs: T, rhs: T): Int {
    // Arguments are swapped for descending order; items that aren't IAppCallback throw
    // ClassCastException.
    return (rhs as IAppCallback).getPriority().compareTo((lhs as IAppCallback).getPriority())
  }
}
