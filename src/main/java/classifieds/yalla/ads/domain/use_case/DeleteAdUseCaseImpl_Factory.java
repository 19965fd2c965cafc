/*
 * Builds DeleteAdUseCaseImpl for Dagger from an AdRepository provider. Create and the constructor
 * only store the provider, and get fetches a repository from it and passes it to newInstance. Code
 * can also call newInstance directly with a repository.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAdUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public DeleteAdUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static DeleteAdUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new DeleteAdUseCaseImpl_Factory(provider);
    }

    public static DeleteAdUseCaseImpl newInstance(AdRepository adRepository) {
        return new DeleteAdUseCaseImpl(adRepository);
    }

    @Override
    public DeleteAdUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
