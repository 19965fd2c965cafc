/*
 * Dagger factory that builds CreateAdPageUseCaseImpl around an AdPageFactory rather than an
 * AdRepository.
 */
package classifieds.yalla.ads.domain.use_case;

import app.ads.pages.AdPageFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateAdPageUseCaseImpl_Factory implements Factory {
    /**
     * Despite its name, this field holds the AdPageFactory provider passed to the constructor.
     */
    private final Provider repositoryProvider;

    public CreateAdPageUseCaseImpl_Factory(Provider<AdPageFactory> provider) {
        this.repositoryProvider = provider;
    }

    public static CreateAdPageUseCaseImpl_Factory create(Provider<AdPageFactory> provider) {
        return new CreateAdPageUseCaseImpl_Factory(provider);
    }

    public static CreateAdPageUseCaseImpl newInstance(AdPageFactory adPageFactory) {
        return new CreateAdPageUseCaseImpl(adPageFactory);
    }

    @Override
    public CreateAdPageUseCaseImpl get() {
        // Each call resolves an AdPageFactory from the provider and returns a new use case built
        // on it.
        return newInstance((AdPageFactory) this.repositoryProvider.get());
    }
}
