package app.identity.heytap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The OAID service's binder interface. Like IOpenId it adds no methods: callers write raw parcels
 * to the proxy's binder.
 */
public interface OpenDeviceIdentifierService extends IInterface {
    abstract class Stub extends Binder implements OpenDeviceIdentifierService {
        public static final int TRANSACTION_ID = IBinder.FIRST_CALL_TRANSACTION;

        public static class Proxy implements OpenDeviceIdentifierService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
