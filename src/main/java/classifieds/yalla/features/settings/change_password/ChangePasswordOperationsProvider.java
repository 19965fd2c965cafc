/*
 * Dagger factory that produces a new ChangePasswordOperations on each get() call from an
 * APIManager, a UserOperations and a CoroutineDispatchers. get() resolves the three providers in
 * that order and hands the values through createOperations to the constructor. create is the
 * static way to build the factory.
 */
package classifieds.yalla.features.settings.change_password;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.profile.UserOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangePasswordOperationsProvider implements Factory<ChangePasswordOperations> {

    private final Provider<APIManager> apiManagerProvider;
    private final Provider<UserOperations> userOperationsProvider;
    /**
     * Supplies the CoroutineDispatchers, which is given third to ChangePasswordOperations.
     */
    private final Provider<CoroutineDispatchers> passwordRepositoryProvider;

    public ChangePasswordOperationsProvider(Provider<APIManager> apiManagerProvider, Provider<UserOperations> userOperationsProvider, Provider<CoroutineDispatchers> passwordRepositoryProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.passwordRepositoryProvider = passwordRepositoryProvider;
    }

    @Override
    public ChangePasswordOperations get() {
        // No instance is cached here. Whether operations objects share an APIManager or
        // UserOperations depends on how those providers are scoped.
        return createOperations(apiManagerProvider.get(), userOperationsProvider.get(), passwordRepositoryProvider.get());
    }

    public static ChangePasswordOperationsProvider create(Provider<APIManager> apiManagerProvider, Provider<UserOperations> userOperationsProvider, Provider<CoroutineDispatchers> passwordRepositoryProvider) {
        return new ChangePasswordOperationsProvider(apiManagerProvider, userOperationsProvider, passwordRepositoryProvider);
    }

    /**
     * Arguments go straight to the constructor in this order.
     */
    public static ChangePasswordOperations createOperations(APIManager apiManager, UserOperations userOperations, CoroutineDispatchers passwordRepository) {
        return new ChangePasswordOperations(apiManager, userOperations, passwordRepository);
    }
}
