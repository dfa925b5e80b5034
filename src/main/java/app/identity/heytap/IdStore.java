/*
 * Resolves persistent identifiers (openudid, clientudid, device_id) against a key-value store
 * whose reads and writes subclasses supply. Stores can form a chain through parent. Each getter
 * builds an IdAccessor bound to one key and passes it to resolve, which asks the parent first and
 * then copies the parent's answer into this store.
 */
package app.identity.heytap;

import android.os.Handler;

import app.common.util.JsonUtils;

public abstract class IdStore {
    public Handler handler;
    public IdStore parent;

    /**
     * Sets the handler on every ancestor first, so the whole chain shares one handler.
     */
    public void setHandler(Handler handler) {
        if (this.parent != null) {
            this.parent.setHandler(handler);
        }
        this.handler = handler;
    }

    public abstract String[] loadStrings(String key);

    public abstract void putString(String key, String value);

    public abstract String loadString(String key);

    public abstract void saveStrings(String key, String[] values);

    public abstract void remove(String key);

    public String getOpenUdid(String _udid, String _vendorIdentifier) {
        // The accessor reads and writes "openudid" on this store, and merge re-runs getOpenUdid on
        // the parent.
        return (String) resolve(_udid, _vendorIdentifier, new IdAccessor<String>() {
            @Override
            public boolean isValid(String value) {
                return JsonUtils.isValidString(value);
            }

            @Override
            public String merge(String value, String fallback, IdStore parent) {
                return parent.getOpenUdid(value, fallback);
            }

            @Override
            public boolean equalValues(String first, String second) {
                return JsonUtils.isSameString(first, second);
            }

            @Override
            public void store(String value) {
                putString("openudid", value);
            }

            @Override
            public String load() {
                return loadString("openudid");
            }
        });
    }

    public String getClientUdid(String _cuid, String _fid) {
        // Same pattern as getOpenUdid, on the "clientudid" key.
        return (String) resolve(_cuid, _fid, new IdAccessor<String>() {
            @Override
            public boolean isValid(String value) {
                return JsonUtils.isValidString(value);
            }

            @Override
            public String merge(String value, String fallback, IdStore parent) {
                return parent.getClientUdid(value, fallback);
            }

            @Override
            public boolean equalValues(String first, String second) {
                return JsonUtils.isSameString(first, second);
            }

            @Override
            public void store(String value) {
                putString("clientudid", value);
            }

            @Override
            public String load() {
                return loadString("clientudid");
            }
        });
    }

    /**
     * Picks the given, stored or fallback value, asking the parent store first if there is one,
     * and saves the result when it differs from the stored one.
     */
    public final <T> T resolve(T fromUserValue, T fromHeaderAndVendor, IdAccessor<T> accessor) {
        IdStore parentStore = this.parent;
        T fromStorage = accessor.load();
        boolean isUserValueValid = accessor.isValid(fromUserValue);
        boolean isStorageValid = accessor.isValid(fromStorage);
        // A valid stored value replaces an invalid given one, so the stored value is what reaches
        // the parent or is returned.
        if (!isUserValueValid && isStorageValid) {
            fromUserValue = fromStorage;
        }
        if (parentStore != null) {
            // The parent resolves against its own storage, and this store mirrors the result,
            // writing only when it differs from what was loaded here.
            T fromParent = accessor.merge(fromUserValue, fromHeaderAndVendor, parentStore);
            if (!accessor.equalValues(fromParent, fromStorage)) {
                accessor.store(fromParent);
            }
            return fromParent;
        }
        boolean useFallback = false;
        // Example: given "" with "a" stored returns "a" and writes nothing. Given "b" with "a"
        // stored returns "b" and stores it. Given "" with nothing stored returns the fallback,
        // which is stored only if valid.
        if (!isUserValueValid && !isStorageValid) {
            useFallback = true;
        } else {
            fromHeaderAndVendor = fromUserValue;
        }
        if ((useFallback && accessor.isValid(fromHeaderAndVendor))
                || (isUserValueValid && !accessor.equalValues(fromHeaderAndVendor, fromStorage))) {
            accessor.store(fromHeaderAndVendor);
        }
        return fromHeaderAndVendor;
    }

    public String getDeviceId(String _did, String _openId) {
        return (String) resolve(_did, _openId, new DeviceIdAccessor(this));
    }

    /**
     * Binds resolve to one identifier: load and store address a single key, isValid and
     * equalValues judge values, and merge re-runs resolution on the parent.
     */
    public interface IdAccessor<L> {
        boolean equalValues(L first, L second);

        L load();

        L merge(L value, L fallback, IdStore parent);

        void store(L value);

        boolean isValid(L value);
    }
}
