/*
 * Adapts the device serial number to IdStore's accessor contract and keeps it under the
 * "serial_number" key. Two values count as equal when JsonUtils.isEqual says so, and an empty
 * value or "unknown" counts as invalid. merge passes both values to IdStore.resolve with a new
 * adapter bound to the store argument rather than to the field.
 */
package app.identity.heytap;

import android.text.TextUtils;

import app.common.util.JsonUtils;

public class SerialNumberAdapter implements IdStore.IdAccessor<String> {

    public final IdStore store;

    public SerialNumberAdapter(IdStore store) {
        this.store = store;
    }

    @Override
    public boolean equalValues(String snToSave, String snInStore) {
        return JsonUtils.isEqual(snToSave, snInStore);
    }

    @Override
    public boolean isValid(String sn) {
        return !TextUtils.isEmpty(sn) && !TextUtils.equals(sn, "unknown");
    }

    @Override
    public String load() {
        return store.loadString("serial_number");
    }

    @Override
    public void store(String source) {
        store.putString("serial_number", source);
    }

    @Override
    public String merge(String snFromSp, String snToSave, IdStore store) {
        return store.resolve(snFromSp, snToSave, new SerialNumberAdapter(store));
    }
}
