/*
 * Dagger factory for IdentityListTransformer, which has no dependencies. getInstance returns the
 * one factory kept in the holder, while get and createState build a new transformer on every call.
 */
package classifieds.yalla.features.profile.my.business.plan.paging;

import dagger.internal.Factory;

public final class IdentityListTransformerFactory implements Factory {

    private abstract static class InstanceHolder {
        /**
         * Created once, when the holder class is first loaded by getInstance.
         */
        static final IdentityListTransformerFactory INSTANCE = new IdentityListTransformerFactory();
    }

    public static IdentityListTransformerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static IdentityListTransformer createState() {
        return new IdentityListTransformer();
    }

    @Override
    public IdentityListTransformer get() {
        return createState();
    }
}
