package app.query.sort

/**
 * 根据 Pair 的 first 进行比较的比较器。
 * 用于比较 Pair<String, String> 中的第一个元素。
 */
class PairKeyComparator : Comparator<Pair<String, String>> {
    /**
     * 比较两个 Pair 对象的 first 值。
     * @param o1 第一个 Pair
     * @param o2 第二个 Pair
     * @return 比较结果，若 o1 的 first 小于 o2 的 first 则为负数，等于则为 0，大于则为正数。
     */
    override fun compare(o1: Pair<String, String>?, o2: Pair<String, String>?): Int {
        // 处理 null 值以避免空指针异常
        return when {
            o1 == null && o2 == null -> 0
            // Null pairs sort after every non-null pair, and two nulls compare equal. Only first
            // is compared, so pairs with equal keys tie.
            o1 == null -> 1
            o2 == null -> -1
            else -> o1.first.compareTo(o2.first)
        }
    }
}
