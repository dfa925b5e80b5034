/*
 * Pair of two values with final fields, null-safe value equality and a matching hash code;
 * toString joins both through MessageBuilder.
 */
package app.util.pair2;

import app.util.message.MessageBuilder;

/**
 * <p>
 * 二维元组
 * </p>
 * @param <A> 1
 * @param <B> 2
 */
public final class Pair2<A, B> {

    public final A first;
    public final B second;

    public Pair2(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object obj) {

        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact class; because Pair2 is final, this behaves like instanceof apart
        // from null.
        if (Pair2.class != obj.getClass()) return false;

        final Pair2<?, ?> other = (Pair2<?, ?>) obj;
        // Two null elements count as equal; a null and a non-null element never do.
        if (first == null) {
            if (other.first != null) return false;
        }
        else if (!first.equals(other.first)) return false;
        if (second == null) {
            if (other.second != null) return false;
        }
        else if (!second.equals(other.second)) return false;

        return true;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        // Example: with both elements null, result goes from 1 to 31, then to 31*31 = 961.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());

        return result;
    }

    @Override
    public String toString() {
    	String result = MessageBuilder.newBuilderFrom("first = ").append(first).append(" , second = ").append(second).toString();
        return result;
    }
}
