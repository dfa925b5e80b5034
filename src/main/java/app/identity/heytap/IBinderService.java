/*
 * Binder interface skeleton of the same shape: Stub extends Binder and implements the interface,
 * while Proxy2 holds a remote IBinder and hands it back from asBinder.
 */
package app.identity.heytap;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IBinderService extends IInterface {

    abstract class Stub extends Binder implements IBinderService {
        public static final int TRANSACTION_CODE = 0;

        public static class Proxy2 implements IBinderService {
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
