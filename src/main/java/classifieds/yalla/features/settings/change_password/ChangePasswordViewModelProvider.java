/*
 * Dagger factory that creates a new ChangePasswordViewModel on each get() call. The five providers
 * are stored unresolved. get() resolves them in order (operations, input validator, localized
 * resources, router, toaster), and createViewModel passes them positionally to the constructor.
 */
package classifieds.yalla.features.settings.change_password;

import app.auth.validation.AuthInputValidator;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import toast.Toaster;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies ChangePasswordViewModel. Its ChangePasswordOperations dependency also comes through an
 * Provider and is resolved only when get() runs.
 */
public final class ChangePasswordViewModelProvider implements Factory<ChangePasswordViewModel> {

    private final Provider<ChangePasswordOperations> operationsProvider;
    /**
     * Supplies the AuthInputValidator, the second constructor argument.
     */
    private final Provider<AuthInputValidator> repositoryProvider;
    private final Provider<LocalizedResources> storageProvider;
    private final Provider<AppRouter> routerProvider;
    private final Provider<Toaster> analyticsProvider;

    public ChangePasswordViewModelProvider(Provider<ChangePasswordOperations> operationsProvider, Provider<AuthInputValidator> repositoryProvider, Provider<LocalizedResources> storageProvider, Provider<AppRouter> routerProvider, Provider<Toaster> analyticsProvider) {
        this.operationsProvider = operationsProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ChangePasswordViewModel get() {
        // operationsProvider is resolved again on every call, so whether view models share one
        // ChangePasswordOperations depends entirely on that provider's scoping.
        return createViewModel(operationsProvider.get(), repositoryProvider.get(), storageProvider.get(), routerProvider.get(), analyticsProvider.get());
    }

    public static ChangePasswordViewModelProvider create(Provider<ChangePasswordOperations> operationsProvider, Provider<AuthInputValidator> repositoryProvider, Provider<LocalizedResources> storageProvider, Provider<AppRouter> routerProvider, Provider<Toaster> analyticsProvider) {
        return new ChangePasswordViewModelProvider(operationsProvider, repositoryProvider, storageProvider, routerProvider, analyticsProvider);
    }

    /**
     * This order must stay aligned with the ChangePasswordViewModel constructor. The parameter
     * names do not describe their types, so only position matters.
     */
    public static ChangePasswordViewModel createViewModel(ChangePasswordOperations storage, AuthInputValidator scopeProvider, LocalizedResources eventBus, AppRouter operations, Toaster commonAnalytics) {
        return new ChangePasswordViewModel(storage, scopeProvider, eventBus, operations, commonAnalytics);
    }
}
