/*
 * Dagger factory that builds AdGetMyAdByIdUseCaseImpl by handing it the AdRepository its provider
 * returns.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdGetMyAdByIdUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdGetMyAdByIdUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetMyAdByIdUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdGetMyAdByIdUseCaseImpl_Factory(provider);
    }

    /**
     * Constructs the use case from a supplied repository; get() delegates here so both routes
     * match.
     */
    public static AdGetMyAdByIdUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdGetMyAdByIdUseCaseImpl(adRepository);
    }

    @Override
    public AdGetMyAdByIdUseCaseImpl get() {
        // The provider is queried on each call instead of at factory construction, and a new use
        // case results every time. The cast matches the constructor's Provider<AdRepository>
        // parameter.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
