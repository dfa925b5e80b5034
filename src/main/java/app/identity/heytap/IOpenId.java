/*
 * A minimal Binder interface: Proxy2 only wraps a remote binder, and callers build and transact
 * parcels on it themselves.
 */
package app.identity.heytap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenId extends IInterface {
    public static abstract class Stub extends Binder implements IOpenId {
        public static final int TRANSACTION_code;

        static {
            TRANSACTION_code = 0;
        }

        public static class Proxy2 implements IOpenId {
            /**
             * Public so callers can transact on the raw binder directly.
             */
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
