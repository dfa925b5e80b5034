package crash.monitor.core.filter;

/** What a stack filter is made for; the filters of this package keep nothing of it. */
public class FilterContext {
}
