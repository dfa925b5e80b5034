/*
 * Orders tasks so that the highest priority comes first.
 */
package app.concurrent.task

object DelayComparator : Comparator<NamedTask> {
    override fun compare(
        a: NamedTask,
        b: NamedTask
    ): Int {
        // Descending by priority: for priorities 3 and 1, compare(3, 1) gives 1 - 3 = -2, so the
        // priority 3 task sorts first.
        return b.priority - a.priority
    }

}
