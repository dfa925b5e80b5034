/*
 * Binds IdStore.resolve to the "udid" key of one store, judging and comparing values with
 * JsonUtils.
 */
package app.identity.heytap;

import app.common.util.JsonUtils;

public class UdidAccessor implements IdStore.IdAccessor<String> {
    public final IdStore store;

    @Override
    public boolean isValid(String value) {
        return JsonUtils.isValidString(value);
    }

    @Override
    public String merge(String value, String fallback, IdStore parent) {
        // Calls resolve on the parent directly with a new UdidAccessor bound to the parent, so
        // each level of the chain reads and writes its own "udid".
        return (String) parent.resolve(value, fallback, new UdidAccessor(parent));
    }

    @Override
    public boolean equalValues(String first, String second) {
        return JsonUtils.isSameString(first, second);
    }

    @Override
    public void store(String value) {
        this.store.putString("udid", value);
    }

    @Override
    public String load() {
        return this.store.loadString("udid");
    }

    public UdidAccessor(IdStore store) {
        this.store = store;
    }
}
