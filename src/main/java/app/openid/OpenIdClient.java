/*
 * Fetches an identifier string from a bound system service over Binder. The inner connection
 * stores the service handle when binding completes and notifies on the shared lock, then clears
 * the handle on disconnect. getOpenId needs that handle to be set before it is called. On first
 * use it caches the caller's package name and the SHA-1 of its first signing certificate, then
 * sends both with the requested id type in one transaction. It returns the reply string, or an
 * empty string when the reply is empty.
 */
package app.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import openidservice.IOpenIdService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class OpenIdClient {
    /**
     * Null until onServiceConnected runs and null again after a disconnect; getOpenId reads it
     * without waiting.
     */
    public IOpenIdService openIdService;
    public String packageName;
    public String signatureSha1;
    /**
     * Monitor that is notified after the service handle is stored, waking one thread waiting on
     * it.
     */
    public final Object lock;
    public ServiceConnection serviceConnection;

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first used, so the shared
     * client is built lazily and only once.
     */
    public static class SingletonHolder {
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

    public class OpenIdServiceConnection implements ServiceConnection {
        public OpenIdServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            IInterface queryLocalInterface;
            OpenIdClient openIdClient = OpenIdClient.this;
            IOpenIdService iOpenIdService = null;
            if (iBinder != null) {
                // A binder in the same process returns its local implementation directly;
                // otherwise calls are marshalled through a proxy that wraps the raw binder.
                if ((queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID")) != null && (queryLocalInterface instanceof IOpenIdService)) {
                    iOpenIdService = (IOpenIdService) queryLocalInterface;
                } else {
                    iOpenIdService = new IOpenIdService.IOpenIdStub.IOpenIdProxy(iBinder);
                }
            }
            // Assigned before the notify below, so the handle is already set when the lock is
            // signalled.
            openIdClient.openIdService = iOpenIdService;
            synchronized (OpenIdClient.this.lock) {
                OpenIdClient.this.lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            OpenIdClient.this.openIdService = null;
        }
    }

    public final String getOpenId(Context context, String idType) throws RemoteException {
        String result;
        Signature[] signatureArr;
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }
        // Computed once and cached. A failed package lookup leaves it null, so the hash is tried
        // again on the next call.
        if (TextUtils.isEmpty(this.signatureSha1)) {
            PackageInfo packageInfo = null;
            String packageName = this.packageName;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String sha1 = null;
            if (packageInfo == null) {
                signatureArr = null;
            } else {
                signatureArr = packageInfo.signatures;
            }
            // SHA-1 of the first signing certificate, as lowercase hex
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] byteArray = signatureArr[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(byteArray);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 256 forces a three-digit hex string, and substring(1, 3)
                            // keeps the two low digits. For example, byte 10 gives 266, then
                            // "10a", then "0a" rather than "a".
                            sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                        }
                        sha1 = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signatureSha1 = sha1;
        }
        IOpenIdService iOpenIdService = this.openIdService;
        String pkg = this.packageName;
        String sign = this.signatureSha1;
        IOpenIdService.IOpenIdStub.IOpenIdProxy iOpenIdProxy = (IOpenIdService.IOpenIdStub.IOpenIdProxy) iOpenIdService;
        // Throws NullPointerException when no service is connected, before any parcel is obtained.
        Objects.requireNonNull(iOpenIdProxy);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The remote side reads the parcel in write order, so the token, package, hash and id
            // type must stay in this sequence.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkg);
            data.writeString(sign);
            data.writeString(idType);
            iOpenIdProxy.remote.transact(IOpenIdService.IOpenIdStub.transactionCode, data, reply, 0);
            // Rethrows any exception the remote side reported before the result string is read.
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null reply string is turned into an empty string.
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    public OpenIdClient() {
        this.openIdService = null;
        this.packageName = null;
        this.signatureSha1 = null;
        this.lock = new Object();
        this.serviceConnection = new OpenIdServiceConnection();
    }
}
