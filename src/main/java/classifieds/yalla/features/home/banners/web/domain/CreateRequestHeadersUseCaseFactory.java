/*
 * Builds CreateRequestHeadersUseCase objects for dependency injection. Two providers, given by
 * position to the constructor or create(), supply a UserStorage and an
 * AnalyticsInternalEventFactory. get() casts their values and passes them to newInstance, which
 * constructs a new use case on every call.
 */
package classifieds.yalla.features.home.banners.web.domain;

import classifieds.yalla.data.factory.AnalyticsInternalEventFactory;
import classifieds.yalla.features.profile.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateRequestHeadersUseCaseFactory implements Factory {
    private final Provider userStorageProvider;
    private final Provider analyticsFactoryProvider;


    public CreateRequestHeadersUseCaseFactory(Provider provider, Provider provider2) {
        this.userStorageProvider = provider;
        this.analyticsFactoryProvider = provider2;
    }

    public static CreateRequestHeadersUseCaseFactory create(Provider provider, Provider provider2) {
        return new CreateRequestHeadersUseCaseFactory(provider, provider2);
    }

    public static CreateRequestHeadersUseCase newInstance(UserStorage userStorage, AnalyticsInternalEventFactory analyticsFactory) {
        return new CreateRequestHeadersUseCase(userStorage, analyticsFactory);
    }

    @Override

    public CreateRequestHeadersUseCase get() {
        // The first constructor argument must yield a UserStorage and the second the analytics
        // factory; a mismatch shows up here as a ClassCastException.
        return newInstance(
                (UserStorage) userStorageProvider.get(),
                (AnalyticsInternalEventFactory) analyticsFactoryProvider.get()
        );
    }
}
