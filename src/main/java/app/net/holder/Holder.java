package app.net.holder;

/**
 * 描述 holder 的基本属性
 */
public interface Holder<T extends Payload> {
    /**
     * Implementations keep one payload; clear discards it.
     */
    void set(T payload);
    void clear();
}
