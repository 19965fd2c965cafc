/*
 * Dagger factory for ActivateAllAdsUseCaseImpl. On each get() it fetches an AdRepository from the
 * stored provider and builds a fresh use case through newInstance. Code that already holds a
 * repository can call newInstance itself.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivateAllAdsUseCaseImpl_Factory implements Factory {
    /**
     * The field is a raw Provider even though the constructor takes Provider<AdRepository>, so the
     * value needs a cast in get().
     */
    private final Provider repositoryProvider;

    public ActivateAllAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static ActivateAllAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new ActivateAllAdsUseCaseImpl_Factory(provider);
    }

    public static ActivateAllAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new ActivateAllAdsUseCaseImpl(adRepository);
    }

    @Override
    public ActivateAllAdsUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
