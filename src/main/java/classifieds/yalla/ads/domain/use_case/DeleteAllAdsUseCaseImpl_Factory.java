/*
 * Dagger factory that produces DeleteAllAdsUseCaseImpl. Nothing is fetched until get runs. Then
 * the raw Provider field yields a repository, which is cast to AdRepository and given to
 * newInstance, so every get returns a fresh use case.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAllAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public DeleteAllAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static DeleteAllAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new DeleteAllAdsUseCaseImpl_Factory(provider);
    }

    public static DeleteAllAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new DeleteAllAdsUseCaseImpl(adRepository);
    }

    @Override
    public DeleteAllAdsUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
