/*
 * Binder callback that turns an IBinder into an OpenDeviceIdentifierService and then queries it.
 * asInterface uses a local implementation registered under the interface descriptor if one exists,
 * and otherwise wraps the binder in a Stub.Proxy. call runs two transactions on the proxy's remote
 * binder and returns a Pair of the identifier string and a boolean flag. It returns null when
 * given a null service.
 */
package app.identity.heytap;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class OaidServiceAdapter implements BinderLoader.BinderCallback {
    public OaidServiceAdapter() {
    }

    @Override
    public Object asInterface(IBinder binder) {
        int transactionId = OpenDeviceIdentifierService.Stub.TRANSACTION_ID;
        OpenDeviceIdentifierService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (localInterface != null && localInterface instanceof OpenDeviceIdentifierService) {
                service = (OpenDeviceIdentifierService) localInterface;
            } else {
                service = new OpenDeviceIdentifierService.Stub.Proxy(binder);
            }
        }

        return service;
    }

    @Override
    public Object call(Object param) throws RemoteException {
        OpenDeviceIdentifierService service = (OpenDeviceIdentifierService) param;
        Pair<String, Boolean> result;
        if (service == null) {
            result = null;
        } else {
            // call reads proxy.remote directly, so the service passed in must be a Stub.Proxy, as
            // asInterface creates for a binder with no local implementation.
            OpenDeviceIdentifierService.Stub.Proxy proxy = (OpenDeviceIdentifierService.Stub.Proxy) service;

            // Transaction 1 returns the identifier string
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply before
                // the string is read. The finally block still recycles both parcels in that case.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            // Transaction 2 returns a boolean flag encoded as an int
            Parcel flagData = Parcel.obtain();
            Parcel flagReply = Parcel.obtain();
            boolean flag;
            try {
                flagData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, flagData, flagReply, 0);
                flagReply.readException();
                // Any nonzero int counts as true, for example 1 or -1.
                flag = flagReply.readInt() != 0;
            } finally {
                flagReply.recycle();
                flagData.recycle();
            }

            result = new Pair<>(id, flag);
        }

        return result;
    }

}
