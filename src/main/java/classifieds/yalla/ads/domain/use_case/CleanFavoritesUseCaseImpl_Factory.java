/*
 * Dagger factory that supplies CleanFavoritesUseCaseImpl instances, each given an AdRepository
 * pulled from a provider.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CleanFavoritesUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public CleanFavoritesUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static CleanFavoritesUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new CleanFavoritesUseCaseImpl_Factory(provider);
    }

    /**
     * Builds the use case from a repository the caller already has; get() routes through here as
     * well.
     */
    public static CleanFavoritesUseCaseImpl newInstance(AdRepository adRepository) {
        return new CleanFavoritesUseCaseImpl(adRepository);
    }

    @Override
    public CleanFavoritesUseCaseImpl get() {
        // Each get() asks the provider anew and wraps the result in a fresh use case. The cast is
        // sound because only a Provider<AdRepository> ever reaches the field.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
