/*
 * Keeps one Payload in a public field; set replaces it and clear nulls it.
 */
package app.net.holder;

/**
 * 基础 holder
 */
public abstract class AbstractHolder<T extends Payload> implements Holder<T> {

    public T value;

    @Override
    public void set(T payload) {
        value = payload;
    }

    @Override
    public void clear() {
        value = null;
    }

}
