/*
 * Binder interface with one call, sendBundle. Stub.asInterface returns the local implementation
 * when the binder is in the same process. Otherwise it returns a proxy that writes the bundle into
 * a Parcel and sends it as transaction 1.
 */
package receiver;

public interface ReceiverService extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements ReceiverService {

        public static ReceiverService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The lookup uses a fixed descriptor string, which must match the token that
            // sendBundle writes.
            android.os.IInterface iInterface = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iInterface != null && iInterface instanceof ReceiverService) {
                return (ReceiverService) iInterface;
            }
            return new ReceiverService.Stub.Proxy2(obj);
        }

        /**
         * The proxy holds the remote binder. Its static defaultImpl, read through
         * Stub.getDefaultImpl, is the fallback used when transact reports the call as unhandled.
         */
        private static class Proxy2 implements ReceiverService {
            private android.os.IBinder remote;

            public static ReceiverService defaultImpl;

            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public int sendBundle(android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A leading int tells the receiver whether a bundle follows: 1 followed by the
                    // bundle contents, or 0 when the bundle is null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact returns false and a default implementation is set, the call is
                    // passed to that implementation; the finally block still recycles both
                    // parcels.
                    if (!remote.transact(1, data, reply, 0)
                            && ReceiverService.Stub.getDefaultImpl() != null) {
                        return ReceiverService.Stub.getDefaultImpl().sendBundle(bundle);
                    }
                    // Rethrows any exception written by the remote side before the int result is
                    // read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        public static ReceiverService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }
    }

    int sendBundle(android.os.Bundle bundle) throws android.os.RemoteException;
}
