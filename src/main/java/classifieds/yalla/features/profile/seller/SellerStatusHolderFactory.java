/*
 * Supplies SellerStatusHolder for dependency injection. The factory itself is a lazily created
 * singleton, but every get() and createStatusHolder call returns a new, empty holder.
 */
package classifieds.yalla.features.profile.seller;

import dagger.internal.Factory;

public final class SellerStatusHolderFactory implements Factory {
    public static SellerStatusHolderFactory newInstance() {
        return SellerStatusHolderFactory.SingletonHolder.instance;
    }

    public static SellerStatusHolder createStatusHolder() {
        return new SellerStatusHolder();
    }

    @Override
    public SellerStatusHolder get() {
        return createStatusHolder();
    }

    /**
     * The nested class delays creating the shared factory until newInstance first reads it.
     */
    private static abstract class SingletonHolder {
        static final SellerStatusHolderFactory instance = new SellerStatusHolderFactory();
    }

}
