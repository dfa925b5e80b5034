/*
 * Orders integers from largest to smallest: compare(5, 3) returns -2, so 5 sorts first.
 */
package dp.digg.emoji;

import java.util.Comparator;

public class DescendingIntComparator implements Comparator<Integer> {
    // 降序排列
    @Override
    public int compare(Integer lhs, Integer rhs) {
        return rhs - lhs;
    }
}
