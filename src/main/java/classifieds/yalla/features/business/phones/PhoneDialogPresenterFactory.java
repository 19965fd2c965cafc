/*
 * Supplies PhoneDialogViewModel for dependency injection from a ResultHandler and an AppRouter.
 * create builds the factory from providers, and get resolves both providers and calls the static
 * provide method.
 */
package classifieds.yalla.features.business.phones;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

public final class PhoneDialogPresenterFactory implements Factory<PhoneDialogViewModel> {
    /**
     * dependencyProvider supplies the ResultHandler, which is passed as the first constructor
     * argument.
     */
    private final Provider<ResultHandler> dependencyProvider;
    private final Provider<AppRouter> routerProvider;

    public PhoneDialogPresenterFactory(Provider<ResultHandler> dependencyProvider,
                                       Provider<AppRouter> routerProvider) {
        this.dependencyProvider = dependencyProvider;
        this.routerProvider = routerProvider;
    }

    public static PhoneDialogPresenterFactory create(Provider<ResultHandler> dependencyProvider,
                                                     Provider<AppRouter> routerProvider) {
        return new PhoneDialogPresenterFactory(dependencyProvider, routerProvider);
    }

    public static PhoneDialogViewModel provideDialogPresenter(ResultHandler resultHandler,
                                                              AppRouter router) {
        return new PhoneDialogViewModel(resultHandler, router);
    }

    @Override
    public PhoneDialogViewModel get() {
        // Each call builds a new PhoneDialogViewModel, with the ResultHandler first and the
        // AppRouter second.
        return provideDialogPresenter(dependencyProvider.get(), routerProvider.get());
    }
}
