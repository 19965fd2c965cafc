/*
 * Dagger factory that builds an InputAlertDialogViewModel from an AppRouter and a ResultHandler.
 * get reads both providers on each call and passes their values to newInstance, which can also be
 * called directly. Argument order matters: the first provider must yield the AppRouter and the
 * second the ResultHandler, otherwise the casts in get throw ClassCastException.
 */
package dialog.inputalert;

import results.ResultHandler;

import classifieds.yalla.shared.dialog.alert.input.InputAlertDialogViewModel;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InputAlertPresenterFactory implements Factory {
    private final Provider routerProvider;
    private final Provider dependencyProvider;

    public InputAlertPresenterFactory(Provider provider1, Provider provider2) {
        this.routerProvider = provider1;
        this.dependencyProvider = provider2;
    }

    public static InputAlertPresenterFactory create(Provider provider1, Provider provider2) {
        return new InputAlertPresenterFactory(provider1, provider2);
    }

    public static InputAlertDialogViewModel newInstance(AppRouter appRouter, ResultHandler resultHandler) {
        return new InputAlertDialogViewModel(appRouter, resultHandler);
    }

    @Override // dagger.internal.Factory
    public InputAlertDialogViewModel get() {
        return newInstance((AppRouter) this.routerProvider.get(), (ResultHandler) this.dependencyProvider.get());
    }
}
