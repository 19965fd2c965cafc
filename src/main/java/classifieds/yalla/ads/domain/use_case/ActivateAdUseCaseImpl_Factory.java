/*
 * Dagger factory for ActivateAdUseCaseImpl. get() takes an AdRepository from the held provider and
 * hands it to newInstance, which constructs a new use case. newInstance can also be called
 * directly with a repository.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivateAdUseCaseImpl_Factory implements Factory {
    /**
     * Kept as a raw Provider, which is why get() casts its value back to AdRepository.
     */
    private final Provider repositoryProvider;

    public ActivateAdUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static ActivateAdUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new ActivateAdUseCaseImpl_Factory(provider);
    }

    public static ActivateAdUseCaseImpl newInstance(AdRepository adRepository) {
        return new ActivateAdUseCaseImpl(adRepository);
    }

    @Override
    public ActivateAdUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
