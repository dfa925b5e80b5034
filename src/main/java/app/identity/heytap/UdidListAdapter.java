/*
 * Adapts the UDID list, a JSON array string kept under "udid_list", to IdStore's accessor
 * contract. merge delegates to IdStore.resolve with a new adapter on the given store.
 */
package app.identity.heytap;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import app.common.util.JsonUtils;

public class UdidListAdapter implements IdStore.IdAccessor<String> {
    public final IdStore store;

    public UdidListAdapter(IdStore store) {
        this.store = store;
    }

    @Override
    public boolean equalValues(String udidListToSave, String udidListInStore) {
        // Two empty values count as equal. Otherwise the value to save must be non-null and equal
        // to the stored one, so a null value to save never equals a non-empty stored list.
        return (JsonUtils.isEmpty(udidListToSave) && JsonUtils.isEmpty(udidListInStore))
                || !(udidListToSave == null || !udidListToSave.equals(udidListInStore));
    }

    @Override
    public boolean isValid(String udidList) {
        // A value is valid only if it is non-empty, parses as a JSON array and is accepted by
        // JsonUtils.isValidArray. A parse error is logged and gives false.
        if (!TextUtils.isEmpty(udidList)) {
            try {
                JSONArray jsonArray = new JSONArray(udidList);
                return JsonUtils.isValidArray(jsonArray);
            } catch (JSONException e) {
                AppLogger.log("", e);
            }
        }
        return false;
    }

    @Override
    public String load() {
        return store.loadString("udid_list");
    }

    @Override
    public void store(String source) {
        store.putString("udid_list", source);
    }

    @Override
    public String merge(String udidListFromSp, String udidListToSave, IdStore store) {
        return store.resolve(udidListFromSp, udidListToSave, new UdidListAdapter(store));
    }
}
