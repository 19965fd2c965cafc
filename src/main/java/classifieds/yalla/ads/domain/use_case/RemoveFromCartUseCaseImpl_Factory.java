/*
 * Supplies RemoveFromCartUseCaseImpl through Dagger's Factory interface. The provider stored at
 * construction is not read until get, which takes one AdRepository from it and builds a new use
 * case with newInstance. Any failure of the provider therefore surfaces at get, not at create.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoveFromCartUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public RemoveFromCartUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static RemoveFromCartUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new RemoveFromCartUseCaseImpl_Factory(provider);
    }

    public static RemoveFromCartUseCaseImpl newInstance(AdRepository adRepository) {
        return new RemoveFromCartUseCaseImpl(adRepository);
    }

    @Override
    public RemoveFromCartUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
