/*
 * Keeps elements in an array-backed binary min-heap under the given comparator. offer appends and
 * sifts up; poll and remove fill the hole with the last element through removeAt; the iterator
 * walks the raw array. count and heap are shared with QueueIterator, whose remove has to follow
 * the slots that removeAt rearranges, so an element moved behind its cursor is queued for a later
 * pass instead of being skipped.
 */
package app.toast.queue;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Binary heap ordered by a comparator: peek gives the least element. Iteration walks the heap
 * array, not sorted order.
 */
public class HeapPriorityQueue<E> implements Iterable<E> {

    public final Comparator comparator;
    /**
     * The children of slot i sit at 2i+1 and 2i+2, and only slots below count are live.
     */
    public Object[] heap = new Object[8];
    public int count;

    public HeapPriorityQueue(Comparator comparator) {
        this.comparator = comparator;
    }

    public boolean offer(E element) {
        if (count == heap.length) {
            // A full array doubles its size: 8, 16, 32 and so on.
            heap = Arrays.copyOf(heap, count * 2);
        }
        heap[count] = element;
        siftUp(count++);
        return true;
    }

    @SuppressWarnings("unchecked")
    public E peek() {
        return count == 0 ? null : (E) heap[0];
    }

    public E poll() {
        E head = peek();
        if (head != null) {
            removeAt(0);
        }
        return head;
    }

    public boolean remove(Object element) {
        for (int i = 0; i < count; i++) {
            // Matches by identity, not equals, so an equal but distinct object is not removed.
            if (heap[i] == element) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the last element into the hole, where it may belong higher or lower, so both sifts run
     * and at most one of them moves it. For example, removing slot 3 from heap [1,5,2,6,7,3,4]
     * puts 4 there; 4 beats its parent 5, so siftUp swaps them.
     */
    public void removeAt(int index) {
        count--;
        heap[index] = heap[count];
        heap[count] = null;
        if (index < count) {
            siftDown(index);
            siftUp(index);
        }
    }

    @SuppressWarnings("unchecked")
    private void siftUp(int index) {
        while (index > 0) {
            int parent = (index - 1) / 2;
            if (comparator.compare(heap[index], heap[parent]) >= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    @SuppressWarnings("unchecked")
    private void siftDown(int index) {
        while (true) {
            int least = index, left = index * 2 + 1, right = left + 1;
            if (left < count && comparator.compare(heap[left], heap[least]) < 0) {
                least = left;
            }
            if (right < count && comparator.compare(heap[right], heap[least]) < 0) {
                least = right;
            }
            if (least == index) {
                return;
            }
            swap(index, least);
            index = least;
        }
    }

    private void swap(int i, int j) {
        Object t = heap[i];
        heap[i] = heap[j];
        heap[j] = t;
    }

    @Override
    public Iterator<E> iterator() {
        return new QueueIterator();
    }

    /** Walks the heap array; remove() takes out the element last returned. */
    public class QueueIterator implements Iterator<E> {
        public int cursor;
        public int last = -1;
        private ArrayDeque<Object> forgetMeNot;
        private Object lastElt;

        @Override
        public boolean hasNext() {
            return cursor < count || (forgetMeNot != null && !forgetMeNot.isEmpty());
        }

        @Override
        @SuppressWarnings("unchecked")
        public E next() {
            if (cursor >= count) {
                if (forgetMeNot == null || forgetMeNot.isEmpty()) {
                    throw new NoSuchElementException();
                }
                last = -1;
                lastElt = forgetMeNot.poll();
                return (E) lastElt;
            }
            lastElt = null;
            last = cursor++;
            return (E) heap[last];
        }

        @Override
        @SuppressWarnings("unchecked")
        public void remove() {
            if (lastElt != null) {
                HeapPriorityQueue.this.remove(lastElt);
                lastElt = null;
                return;
            }
            // Remembers the element that removeAt will move into slot last. If that element will
            // rise above its parent, it ends up at an index the walk has already passed, so it is
            // queued in forgetMeNot for the tail of the walk and the cursor stays put. Otherwise
            // slot last holds an unvisited element, and the cursor steps back to it.
            Object moved = heap[count - 1];
            boolean up = last > 0 && last < count - 1
                    && comparator.compare(moved, heap[(last - 1) / 2]) < 0;
            removeAt(last);
            if (up) {
                if (forgetMeNot == null) {
                    forgetMeNot = new ArrayDeque<>();
                }
                forgetMeNot.add(moved);
            } else {
                cursor = last;
            }
            last = -1;
        }
    }
}
