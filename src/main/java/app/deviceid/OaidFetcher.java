/*
 * Receives the OAID from a device identifier SDK through a reflective proxy and hands it to
 * DeviceIdManager. SupplierInvocationHandler is the handler of a dynamic proxy standing in for the
 * SDK listener; an OnSupport call with a Boolean first argument has getOAID invoked on its second
 * argument, while any other call or failure forwards an empty result. onOaidResult persists a
 * non-empty OAID and calls loadId without force, but ignores everything while manager is null.
 */
package app.deviceid;

import android.text.TextUtils;
import android.util.Log;

import app.bitmap.KeyValueStore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class OaidFetcher {

    public OaidCallback manager = null;

    public void onOaidResult(String oaid) {
        if (manager != null) {
            if (!TextUtils.isEmpty(oaid)) {
                Log.d("", "oaid=" + oaid);
                KeyValueStore.getMmkv().putString("", oaid);
            }
            // Called even with an empty OAID, so loadId's retry counting advances.
            DeviceIdManager.getInstance().loadId(oaid, false);
        }
    }

    public interface OaidCallback {
    }

    public class SupplierInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // Missing or short args throw here and end in the catch below, forwarding an empty
                // result.
                if ("OnSupport".equals(method.getName()) && (args[0] instanceof Boolean)) {
                    Class<?> aClass;
                    // The IdSupplier interface is looked up under three package names in turn; if
                    // the last also fails, the outer catch forwards an empty result.
                    try {
                        aClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                    } catch (ClassNotFoundException e2) {
                        try {
                            aClass = Class.forName("com.bun.supplier.IdSupplier");
                        } catch (ClassNotFoundException ex) {
                            aClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                        }
                    }

                    String oaid = (String) aClass.getDeclaredMethod("getOAID").invoke(args[1]);
                    onOaidResult(oaid);
                } else {
                    onOaidResult("");
                }
            } catch (Exception e) {
                onOaidResult("");
            }
            // Returns null, which suits listener methods declared void.
            return null;
        }
    }

}
