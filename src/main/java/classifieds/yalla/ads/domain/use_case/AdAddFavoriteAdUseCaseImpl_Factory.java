/*
 * Dagger factory that builds AdAddFavoriteAdUseCaseImpl around an AdRepository supplied by an
 * injected provider.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdAddFavoriteAdUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdAddFavoriteAdUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdAddFavoriteAdUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdAddFavoriteAdUseCaseImpl_Factory(provider);
    }

    /**
     * Lets callers build the use case directly from a repository they already hold, without going
     * through the provider.
     */
    public static AdAddFavoriteAdUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdAddFavoriteAdUseCaseImpl(adRepository);
    }

    @Override
    public AdAddFavoriteAdUseCaseImpl get() {
        // The repository is asked for on every get(), not at construction, and each call builds a
        // new instance. The cast holds because the only constructor accepts a
        // Provider<AdRepository>.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
