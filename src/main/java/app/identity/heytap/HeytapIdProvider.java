/*
 * Reads an identifier from a separate system package's service over raw Binder, and uses a
 * delegate provider instead when that package is missing. fetchInfo builds the bind intent and
 * gives BinderLoader a callback that turns the binder into an IOpenId and makes one transaction.
 * The string that transaction returns becomes IdInfo.deviceId. The request carries the caller's
 * package name and the SHA-1 of its first signing certificate, so the signature lookup must
 * succeed before the service is called. installedChecker, backed by HeytapInstalledCheck, decides
 * in both fetchInfo and isSupported whether the delegate takes over.
 */
package app.identity.heytap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;

public final class HeytapIdProvider implements IdProvider {
    /**
     * May be null; then the service is used even when the installed check fails.
     */
    public final IdProvider delegate;
    public LazyValue<Boolean> installedChecker = new HeytapInstalledCheck();

    public HeytapIdProvider(IdProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public IdInfo fetchInfo(final Context context) {
        // With a null delegate this check is skipped and the bind goes ahead regardless of the
        // installed result.
        if (delegate != null && !installedChecker.get()) {
            return delegate.fetchInfo(context);
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");

        BinderLoader<String> serviceLoader = new BinderLoader<>(context, intent, new BinderLoader.BinderCallback<IOpenId, String>() {
            private IOpenId toInterface2(IBinder iBinder) {
                int transactionCode = IOpenId.Stub.TRANSACTION_code;
                IOpenId opid;
                if (iBinder == null)
                    opid = null;
                else {
                    // A same-process implementation is returned as is; otherwise the binder is
                    // wrapped in Proxy2, whose raw remote call uses directly.
                    IInterface iInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    opid = iInterface != null && (iInterface instanceof IOpenId) ?
                            (IOpenId) iInterface : new IOpenId.Stub.Proxy2(iBinder);
                }
                return opid;
            }

            @Override
            public IOpenId asInterface(IBinder binder) {
                return toInterface2(binder);
            }

            @Override
            public String call(IOpenId proxy) throws RemoteException {
                // Stays null when the proxy is null or no certificate hash can be made, so
                // deviceId can end up null.
                String oid = null;
                if (proxy != null) {
                    Signature[] signatures;
                    try {
                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        if (packageInfo != null) {
                            signatures = packageInfo.signatures;
                        } else {
                            signatures = null;
                        }
                    } catch (Exception e) {
                        // A failed lookup is logged and treated as having no signatures, which
                        // skips the transaction.
                        AppLogger.log("", e);
                        signatures = null;
                    }

                    // SHA-1 of the first signing certificate, as lowercase hex
                    String sha1;
                    if (signatures != null && signatures.length > 0) {
                        byte[] cert = signatures[0].toByteArray();
                        try {
                            MessageDigest digest = MessageDigest.getInstance("SHA1");
                            if (digest != null) {
                                byte[] hash = digest.digest(cert);
                                StringBuilder builder = new StringBuilder();
                                for (byte b : hash) {
                                    // OR-ing 0x100 forces three hex digits so that substring keeps
                                    // two, with a leading zero: byte 0x0A gives 0x10A, then "10a",
                                    // then "0a"; byte -1 gives 0x1FF, then "1ff", then "ff".
                                    builder.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
                                }
                                sha1 = builder.toString();
                            } else {
                                sha1 = null;
                            }
                        } catch (Exception e) {
                            AppLogger.log("", e);
                            sha1 = null;
                        }
                    } else {
                        sha1 = null;
                    }

                    // Without a hash the service is never called and null is returned.
                    if (!TextUtils.isEmpty(sha1)) {
                        String pkg = context.getPackageName();
                        String type = "OUID";
                        // The cast relies on asInterface having produced a Proxy2, whose raw
                        // binder is needed here.
                        IOpenId.Stub.Proxy2 openIdProxy = (IOpenId.Stub.Proxy2) proxy;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The token, package, hash and type are written in the order the
                            // service reads its arguments; reordering them garbles the request.
                            data.writeInterfaceToken("com.heytap.openid.IOpenID");
                            data.writeString(pkg);
                            data.writeString(sha1);
                            data.writeString(type);
                            // Flags 0 make this a blocking two-way call using the first user
                            // transaction code.
                            openIdProxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                            // Rethrows any exception the service wrote into the reply before the
                            // string is read.
                            reply.readException();
                            oid = reply.readString();
                        } finally {
                            // Both parcels go back to the pool even when transact or readException
                            // throws.
                            reply.recycle();
                            data.recycle();
                        }
                    }
                }
                return oid;
            }
        });

        // The string from call, possibly null, becomes the deviceId; no other IdInfo field is set
        // here.
        String deviceId = serviceLoader.load();
        IdInfo idInfo = new IdInfo();
        idInfo.deviceId = deviceId;
        return idInfo;
    }

    @Override
    public boolean isSupported(Context context) {
        // Passes the context, which HeytapInstalledCheck reads as params[0].
        Boolean installed = installedChecker.get(context);
        if (delegate != null && !installed) {
            return delegate.isSupported(context);
        }
        // With no delegate, the installed flag alone is the answer.
        return installed;
    }
}
