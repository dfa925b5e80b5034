/*
 * Immutable pair of two values whose equality and hash compare both fields and treat null as a
 * value.
 */
package app.util.pair;

public final class Pair2<A, B> {

    public final A first;
    public final B second;

    public Pair2(A a, B b) {
        first = a;
        second = b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (Pair2.class != obj.getClass()) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        // Two null firsts count as equal; a null first and a non-null first do not.
        if (first == null) {
            if (pair2.first != null) {
                return false;
            }
        } else if (!first.equals(pair2.first)) {
            return false;
        }
        if (second == null) {
            if (pair2.second != null) {
                return false;
            }
        } else if (!second.equals(pair2.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        if (first == null) {
            hash = 0;
        } else {
            hash = first.hashCode();
        }
        // Example: first hash 2 and second hash 5 give 31*(2+31)=1023, then 1028; when both are
        // null the result is 961.
        int i = 31 * (hash + 31);
        return i + (second == null ? 0 : second.hashCode());
    }
}
