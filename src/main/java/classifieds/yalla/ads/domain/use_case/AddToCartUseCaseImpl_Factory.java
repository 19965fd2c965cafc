/*
 * Dagger factory for AddToCartUseCaseImpl. It keeps the AdRepository provider given to the
 * constructor or to create. Each get pulls a repository from that provider and hands it to
 * newInstance, which builds a new use case on every call.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddToCartUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AddToCartUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AddToCartUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AddToCartUseCaseImpl_Factory(provider);
    }

    public static AddToCartUseCaseImpl newInstance(AdRepository adRepository) {
        return new AddToCartUseCaseImpl(adRepository);
    }

    @Override
    public AddToCartUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
