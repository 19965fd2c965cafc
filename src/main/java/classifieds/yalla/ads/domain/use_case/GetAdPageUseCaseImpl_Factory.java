/*
 * Creates GetAdPageUseCaseImpl instances for Dagger. The constructor, or create, stores the
 * AdRepository provider. Each get call resolves one repository from it and constructs a new use
 * case through newInstance, which can also be called directly with any repository.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetAdPageUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public GetAdPageUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static GetAdPageUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new GetAdPageUseCaseImpl_Factory(provider);
    }

    public static GetAdPageUseCaseImpl newInstance(AdRepository adRepository) {
        return new GetAdPageUseCaseImpl(adRepository);
    }

    @Override
    public GetAdPageUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
