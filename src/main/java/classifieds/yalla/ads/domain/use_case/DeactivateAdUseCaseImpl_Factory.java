/*
 * Supplies DeactivateAdUseCaseImpl to Dagger. The stored provider is read only inside get, so each
 * get asks it for an AdRepository at that moment and wraps the result in a new use case through
 * newInstance. Calling create is the same as calling the constructor.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeactivateAdUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public DeactivateAdUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static DeactivateAdUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new DeactivateAdUseCaseImpl_Factory(provider);
    }

    public static DeactivateAdUseCaseImpl newInstance(AdRepository adRepository) {
        return new DeactivateAdUseCaseImpl(adRepository);
    }

    @Override
    public DeactivateAdUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
