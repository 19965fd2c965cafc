package app.sellalin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ISellaLinBackportCallback extends IInterface {
    /**
     * Both ends of the binder must use this same dotted descriptor, or the interface lookup and
     * token check fail.
     */
    static String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportCallback".replace('$', '.');

    abstract class Stub extends Binder implements ISellaLinBackportCallback {

        /**
         * Returns null for a null binder; a same-process binder that already implements this
         * interface is returned as is, and anything else is wrapped in a proxy.
         */
        public static ISellaLinBackportCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(ISellaLinBackportCallback.DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof ISellaLinBackportCallback)) {
                return (ISellaLinBackportCallback) iInterface;
            }
            return new Proxy2(binder);
        }

        private static class Proxy2 implements ISellaLinBackportCallback {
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
