/*
 * Runs OpenIdClient against a service binder under Robolectric. The test gives the app package one
 * signature, routes a bind of a chosen component to DEVICE_SERVICE, and lets the main looper
 * deliver the connection to the client. getOpenId then sends a transaction that the binder decodes
 * and answers. The binder answers only for the type "OUID", so the second call shows what the
 * client returns when the reply string is null.
 */
package app.openid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIdClientTest {

    /** The device's open-ID service: answers transaction 1 with package/signature for type "OUID", else nothing. */
    private static final Binder DEVICE_SERVICE = new Binder() {
        // Codes other than 1 fall through to the default Binder handling and carry no ID request.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads must follow the order the client writes: interface token, then package,
            // signature and type strings, or the wrong strings are read.
            data.enforceInterface("com.heytap.openid.IOpenID");
            String pkg = data.readString();
            String sign = data.readString();
            String type = data.readString();
            // The reply starts with the no-exception header that an AIDL proxy reads before the
            // result string.
            reply.writeNoException();
            reply.writeString("OUID".equals(type) ? pkg + "/" + sign : null);
            return true;
        }
    };

    @Test
    public void getOpenIdAsksTheBoundServiceWithPackageAndSignature() throws RemoteException {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app package one signature so the client has one to read and send.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        ComponentName device = new ComponentName("device.openid", "device.openid.IdService");
        // Binding to this component hands back DEVICE_SERVICE, so the client's connection receives
        // this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(device, DEVICE_SERVICE);

        OpenIdClient client = new OpenIdClient();
        app.bindService(new Intent().setComponent(device), client.serviceConnection, Context.BIND_AUTO_CREATE);
        // Runs the main looper so onServiceConnected reaches the client before getOpenId is
        // called.
        shadowOf(Looper.getMainLooper()).idle();

        // For "OUID" the binder echoes package and signature joined by a slash, so the expected
        // text is the app package plus the signature string the client sent.
        assertEquals(app.getPackageName() + "/7037807198c22a7d2b0807371d763779a84fdfcf",
                client.getOpenId(app, "OUID"));
        // The binder writes null for any other type, and the client answers an empty string for
        // it.
        assertEquals("", client.getOpenId(app, "OTHER"));
    }
}
