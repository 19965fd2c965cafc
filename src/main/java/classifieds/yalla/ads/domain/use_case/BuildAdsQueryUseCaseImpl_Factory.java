/*
 * Dagger factory for BuildAdsQueryUseCaseImpl, which takes no dependencies. The single factory
 * lives in a holder class that is initialised on the first getInstance call. Both get and
 * newInstance build a new use case each time.
 */
package classifieds.yalla.ads.domain.use_case;

import dagger.internal.Factory;

public final class BuildAdsQueryUseCaseImpl_Factory implements Factory {

    private static abstract class Holder {
        static final BuildAdsQueryUseCaseImpl_Factory instance = new BuildAdsQueryUseCaseImpl_Factory();
    }

    public static BuildAdsQueryUseCaseImpl_Factory getInstance() {
        return Holder.instance;
    }

    public static BuildAdsQueryUseCaseImpl newInstance() {
        return new BuildAdsQueryUseCaseImpl();
    }

    @Override
    public BuildAdsQueryUseCaseImpl get() {
        return newInstance();
    }
}
