/*
 * Dagger factory that creates AdGetFavoriteAdIdsUseCaseImpl from an AdRepository resolved through
 * a provider.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdGetFavoriteAdIdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdGetFavoriteAdIdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetFavoriteAdIdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdGetFavoriteAdIdsUseCaseImpl_Factory(provider);
    }

    /**
     * Direct construction from a repository, shared by get() and by any caller that holds a
     * repository already.
     */
    public static AdGetFavoriteAdIdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdGetFavoriteAdIdsUseCaseImpl(adRepository);
    }

    @Override
    public AdGetFavoriteAdIdsUseCaseImpl get() {
        // Nothing is cached: each get() fetches the repository from the provider and builds a new
        // use case. The cast holds because the constructor only stores a Provider<AdRepository>.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
