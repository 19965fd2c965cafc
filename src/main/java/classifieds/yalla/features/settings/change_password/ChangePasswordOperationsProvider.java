package classifieds.yalla.features.settings.change_password;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.profile.UserOperations;

import qb.c_2;
import qb.f_2;

/**
 * Builds ChangePasswordOperations from the API manager, user operations and a
 * CoroutineDispatchers. The field named passwordRepositoryProvider holds the dispatchers.
 */
public final class ChangePasswordOperationsProvider implements c_2<ChangePasswordOperations> {

    private final f_2<APIManager> apiManagerProvider;
    private final f_2<UserOperations> userOperationsProvider;
    private final f_2<CoroutineDispatchers> passwordRepositoryProvider;

    public ChangePasswordOperationsProvider(f_2<APIManager> apiManagerProvider, f_2<UserOperations> userOperationsProvider, f_2<CoroutineDispatchers> passwordRepositoryProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.passwordRepositoryProvider = passwordRepositoryProvider;
    }

    @Override
    public ChangePasswordOperations get() {
        // Each call resolves all three providers and constructs a new ChangePasswordOperations.
        // The order is apiManager, userOperations, dispatchers, matching the constructor.
        return createOperations(apiManagerProvider.get(), userOperationsProvider.get(), passwordRepositoryProvider.get());
    }

    public static ChangePasswordOperationsProvider create(f_2<APIManager> apiManagerProvider, f_2<UserOperations> userOperationsProvider, f_2<CoroutineDispatchers> passwordRepositoryProvider) {
        return new ChangePasswordOperationsProvider(apiManagerProvider, userOperationsProvider, passwordRepositoryProvider);
    }

    public static ChangePasswordOperations createOperations(APIManager apiManager, UserOperations userOperations, CoroutineDispatchers passwordRepository) {
        return new ChangePasswordOperations(apiManager, userOperations, passwordRepository);
    }
}
