/*
 * Binder interface for a callback. Its Stub's asInterface turns an IBinder into this interface: an
 * implementation in the same process that is registered under the descriptor is returned directly.
 * Any other binder is wrapped in a proxy that only exposes the binder.
 */
package app.unusedapprestrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IUnusedAppRestrictionsBackportCallback extends IInterface {
    /**
     * At class load every '$' is replaced by a dot, which gives the dotted descriptor string.
     */
    static String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

    abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportCallback {

        public static IUnusedAppRestrictionsBackportCallback asInterface(IBinder binder) {
            // A null binder yields null instead of a proxy.
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(IUnusedAppRestrictionsBackportCallback.DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof IUnusedAppRestrictionsBackportCallback)) {
                return (IUnusedAppRestrictionsBackportCallback) iInterface;
            }
            // Proxy2 keeps the remote binder and returns it from asBinder. It declares no other
            // calls.
            return new Proxy2(binder);
        }

        private static class Proxy2 implements IUnusedAppRestrictionsBackportCallback {
            private IBinder remoteBinder;

            Proxy2(IBinder remote) {
                this.remoteBinder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }
        }
    }
}
