// Stand-in for the device's open-ID service interface: the transaction code its binder answers and the
// client-side proxy that holds the remote binder.
package openidservice;

import android.os.IBinder;
import android.os.IInterface;

public interface IOpenIdService extends IInterface {

    abstract class IOpenIdStub {
        /** The call that asks the service for an ID (package, signature SHA-1, ID type in; the ID out). */
        public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        public static class IOpenIdProxy implements IOpenIdService {
            public final IBinder remote;

            public IOpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
