package app.identity.heytap;

import android.text.TextUtils;

import app.common.util.JsonUtils;

/**
 * Persists the serial number under "serial_number" in the given store.
 */
public class SerialNumberAdapter implements KeyValueStore.ValueAdapter<String> {

    public final KeyValueStore store;

    public SerialNumberAdapter(KeyValueStore store) {
        this.store = store;
    }

    @Override
    public boolean isSameValue(String snToSave, String snInStore) {
        return JsonUtils.isEqual(snToSave, snInStore);
    }

    @Override
    public boolean isValid(String sn) {
        // "unknown" counts as invalid, the same as empty.
        return !TextUtils.isEmpty(sn) && !TextUtils.equals(sn, "unknown");
    }

    @Override
    public String load() {
        return store.loadString("serial_number");
    }

    @Override
    public void save(String source) {
        store.putString("serial_number", source);
    }

    @Override
    public String merge(String snFromSp, String snToSave, KeyValueStore store) {
        return store.resolve(snFromSp, snToSave, new SerialNumberAdapter(store));
    }
}
