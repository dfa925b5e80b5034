/*
 * Chain of arrays that BehaviorSubject uses to queue values: head stays at the first array, while
 * tail and index mark the next free slot.
 */
package app.rx.subject;

// 每块存放4个元素，最后一格指向下一块
public class BufferChunk<T> {

    public final Object[] head;
    public Object[] tail;

    public int index;

    public BufferChunk(int capacityHint) {
        this.head = new Object[capacityHint + 1];
        this.tail = head;
    }
}
