package app.feature.reminder

// Every provider gets the same sort key, so all compare as equal.
class ProviderOrder : Comparator<TabProvider> {
    override fun compare(o1: TabProvider, o2: TabProvider): Int {
        val a = 0
        val b = 0
        return compareValues(a, b)
    }
}
