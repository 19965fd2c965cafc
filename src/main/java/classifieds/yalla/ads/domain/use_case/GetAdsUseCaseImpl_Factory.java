/*
 * Dagger factory that produces GetAdsUseCaseImpl, a separate class from AdGetAdsUseCaseImpl,
 * around a provided AdRepository.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public GetAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static GetAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new GetAdsUseCaseImpl_Factory(provider);
    }

    public static GetAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new GetAdsUseCaseImpl(adRepository);
    }

    @Override
    public GetAdsUseCaseImpl get() {
        // Every get() resolves the repository through the provider and builds a new instance. The
        // cast holds because the field only ever receives a Provider<AdRepository>.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
