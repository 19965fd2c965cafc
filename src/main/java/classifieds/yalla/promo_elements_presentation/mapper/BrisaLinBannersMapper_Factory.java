package classifieds.yalla.promo_elements_presentation.mapper;

import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrisaLinBannersMapper_Factory implements Factory {
    private final Provider providerField;

    public BrisaLinBannersMapper_Factory(Provider provider2) {
        this.providerField = provider2;
    }

    @Override
    public BrisaLinBannersMapper get() {
        // Builds a new BrisaLinBannersMapper per call. Its only dependency is the
        // DeepLinkOperations from the provider, which must be that type or the cast fails.
        return newInstance((DeepLinkOperations) this.providerField.get());
    }

    public static BrisaLinBannersMapper_Factory create(Provider provider2) {
        return new BrisaLinBannersMapper_Factory(provider2);
    }

    public static BrisaLinBannersMapper newInstance(DeepLinkOperations deepLinkOperations2) {
        return new BrisaLinBannersMapper(deepLinkOperations2);
    }
}
