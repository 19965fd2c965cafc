package dialog.inputalert;

import results.ResultHandler;

import classifieds.yalla.shared.dialog.alert.input.InputAlertDialogController2;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Factory;
import di.Provider2;

public final class InputAlertPresenterFactory implements Factory {
    private final Provider2 routerProvider;
    private final Provider2 dependencyProvider;

    public InputAlertPresenterFactory(Provider2 provider1, Provider2 provider2) {
        this.routerProvider = provider1;
        this.dependencyProvider = provider2;
    }

    public static InputAlertPresenterFactory create(Provider2 provider1, Provider2 provider2) {
        return new InputAlertPresenterFactory(provider1, provider2);
    }

    /**
     * Builds the controller straight from its dependencies, without going through the providers.
     */
    public static InputAlertDialogController2 newInstance(AppRouter appRouter, ResultHandler resultHandler) {
        return new InputAlertDialogController2(appRouter, resultHandler);
    }

    @Override // di.Factory
    public InputAlertDialogController2 get() {
        // The router comes from the first provider and the ResultHandler from the second, so
        // swapped arguments throw ClassCastException.
        return newInstance((AppRouter) this.routerProvider.get(), (ResultHandler) this.dependencyProvider.get());
    }
}
