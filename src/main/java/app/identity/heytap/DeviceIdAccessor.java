/*
 * Adapts the "device_id" key of one IdStore to IdStore.resolve: any non-empty string is valid, and
 * values are compared with JsonUtils.isSameString.
 */
package app.identity.heytap;

import android.text.TextUtils;

import app.common.util.JsonUtils;

public class DeviceIdAccessor implements IdStore.IdAccessor<String> {
    public final IdStore store;

    @Override
    public boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    @Override
    public String merge(String value, String fallback, IdStore parent) {
        // Calls the parent's getDeviceId, which builds a new accessor bound to that parent, so
        // resolution climbs to the top of the chain.
        return parent.getDeviceId(value, fallback);
    }

    @Override
    public boolean equalValues(String first, String second) {
        return JsonUtils.isSameString(first, second);
    }

    @Override
    public void store(String value) {
        this.store.putString("device_id", value);
    }

    @Override
    public String load() {
        return this.store.loadString("device_id");
    }

    public DeviceIdAccessor(IdStore store) {
        this.store = store;
    }
}
