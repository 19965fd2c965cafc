package classifieds.yalla.promo_elements_presentation.mapper;

import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementBannersMapper_Factory implements Factory {
    private final Provider providerField;

    public FeedElementBannersMapper_Factory(Provider provider2) {
        this.providerField = provider2;
    }

    @Override
    public FeedElementBannersMapper get() {
        // Builds a new FeedElementBannersMapper per call. Its only dependency is the
        // DeepLinkOperations from the provider, which must be that type or the cast fails.
        return newInstance((DeepLinkOperations) this.providerField.get());
    }

    public static FeedElementBannersMapper_Factory create(Provider provider2) {
        return new FeedElementBannersMapper_Factory(provider2);
    }

    public static FeedElementBannersMapper newInstance(DeepLinkOperations deepLinkOperations2) {
        return new FeedElementBannersMapper(deepLinkOperations2);
    }
}
