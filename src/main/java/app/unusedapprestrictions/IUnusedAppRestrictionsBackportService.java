/*
 * Binder service interface with one call, registerCallback, which takes a callback. The Stub
 * attaches itself under the descriptor, so a local queryLocalInterface lookup finds it directly.
 * onTransact unpacks incoming transactions: it checks the interface token, answers descriptor
 * queries, and turns the binder in transaction 1 into a callback through the callback Stub before
 * calling registerCallback.
 */
package app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUnusedAppRestrictionsBackportService extends IInterface {
    static String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    void registerCallback(IUnusedAppRestrictionsBackportCallback callback);

    abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportService {
        
        public Stub() {
            super();
            this.attachInterface(this, IUnusedAppRestrictionsBackportService.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            String descriptor = IUnusedAppRestrictionsBackportService.DESCRIPTOR;
            // Codes 1 through 16777215, the user transaction range, must carry the descriptor
            // token written by the caller, and enforceInterface throws if they don't.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            // INTERFACE_TRANSACTION lies outside that range, so it is answered without a token
            // check.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }

            // Transaction 1 carries the callback binder
            if (code == 1) {
                IUnusedAppRestrictionsBackportCallback callback = IUnusedAppRestrictionsBackportCallback.Stub.asInterface(data.readStrongBinder());
                this.registerCallback(callback);
                return true;
            }

            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
