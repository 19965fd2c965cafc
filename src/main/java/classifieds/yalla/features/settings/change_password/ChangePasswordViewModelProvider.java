package classifieds.yalla.features.settings.change_password;

import app.auth.validation.AuthInputValidator;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import toast.Toaster;

import qb.c_2;
import qb.f_2;

/**
 * Supplies ChangePasswordViewModel. Its ChangePasswordOperations dependency also comes through an
 * f_2 and is resolved only when get() runs.
 */
public final class ChangePasswordViewModelProvider implements c_2<ChangePasswordViewModel> {

    private final f_2<ChangePasswordOperations> operationsProvider;
    private final f_2<AuthInputValidator> repositoryProvider;
    private final f_2<LocalizedResources> storageProvider;
    private final f_2<AppRouter> routerProvider;
    private final f_2<Toaster> analyticsProvider;

    public ChangePasswordViewModelProvider(f_2<ChangePasswordOperations> operationsProvider, f_2<AuthInputValidator> repositoryProvider, f_2<LocalizedResources> storageProvider, f_2<AppRouter> routerProvider, f_2<Toaster> analyticsProvider) {
        this.operationsProvider = operationsProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ChangePasswordViewModel get() {
        // Resolves all five providers per call, so a new view model is built each time. The order
        // must match createViewModel.
        return createViewModel(operationsProvider.get(), repositoryProvider.get(), storageProvider.get(), routerProvider.get(), analyticsProvider.get());
    }

    public static ChangePasswordViewModelProvider create(f_2<ChangePasswordOperations> operationsProvider, f_2<AuthInputValidator> repositoryProvider, f_2<LocalizedResources> storageProvider, f_2<AppRouter> routerProvider, f_2<Toaster> analyticsProvider) {
        return new ChangePasswordViewModelProvider(operationsProvider, repositoryProvider, storageProvider, routerProvider, analyticsProvider);
    }

    /**
     * Binding is positional. The AuthInputValidator arrives as scopeProvider and the Toaster as
     * commonAnalytics, and the constructor receives them in this order.
     */
    public static ChangePasswordViewModel createViewModel(ChangePasswordOperations storage, AuthInputValidator scopeProvider, LocalizedResources eventBus, AppRouter operations, Toaster commonAnalytics) {
        return new ChangePasswordViewModel(storage, scopeProvider, eventBus, operations, commonAnalytics);
    }
}
