package classifieds.yalla.features.home.banners.web.domain;

import classifieds.yalla.data.factory.AnalyticsInternalEventFactory;
import classifieds.yalla.features.profile.UserStorage;

import di.Factory;
import di.Provider2;

/**
 * Builds a CreateRequestHeadersUseCase on every get(). The first provider must supply UserStorage
 * and the second AnalyticsInternalEventFactory. Swapped, they compile but throw
 * ClassCastException.
 */
public final class CreateRequestHeadersUseCaseFactory implements Factory {
    private final Provider2 userStorageProvider;
    private final Provider2 analyticsFactoryProvider;


    public CreateRequestHeadersUseCaseFactory(Provider2 provider, Provider2 provider2) {
        this.userStorageProvider = provider;
        this.analyticsFactoryProvider = provider2;
    }

    public static CreateRequestHeadersUseCaseFactory create(Provider2 provider, Provider2 provider2) {
        return new CreateRequestHeadersUseCaseFactory(provider, provider2);
    }

    public static CreateRequestHeadersUseCase newInstance(UserStorage userStorage, AnalyticsInternalEventFactory analyticsFactory) {
        return new CreateRequestHeadersUseCase(userStorage, analyticsFactory);
    }

    @Override

    public CreateRequestHeadersUseCase get() {
        // Java evaluates arguments left to right, so UserStorage is resolved before the analytics
        // factory.
        return newInstance(
                (UserStorage) userStorageProvider.get(),
                (AnalyticsInternalEventFactory) analyticsFactoryProvider.get()
        );
    }
}
