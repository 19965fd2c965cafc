/*
 * Dagger factory that builds a SelectPhoneCodeViewModel from a router, a result handler and a
 * reducer. It resolves all three from raw providers on every get and passes them by position to
 * newInstance.
 */
package classifieds.yalla.shared.phone.code;

import results.ResultHandler;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectPhoneCodeViewModelFactory implements Factory {
    private final Provider routerProvider;
    /**
     * Supplies the ResultHandler, which is the view model's second argument.
     */
    private final Provider interactorProvider;
    private final Provider reducerProvider;

    public SelectPhoneCodeViewModelFactory(Provider routerProvider,
                                           Provider interactorProvider,
                                           Provider reducerProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.reducerProvider = reducerProvider;
    }

    @Override
    public SelectPhoneCodeViewModel get() {
        // Each get returns a new view model, and a provider that returns the wrong type fails with
        // ClassCastException at these casts.
        return newInstance((AppRouter) routerProvider.get(), (ResultHandler) interactorProvider.get(),
                (SelectPhoneCodeReducer) reducerProvider.get());
    }

    public static SelectPhoneCodeViewModelFactory create(Provider routerProvider,
                                                         Provider interactorProvider,
                                                         Provider reducerProvider) {
        return new SelectPhoneCodeViewModelFactory(routerProvider, interactorProvider, reducerProvider);
    }

    public static SelectPhoneCodeViewModel newInstance(AppRouter router, ResultHandler resultHandler,
                                                       SelectPhoneCodeReducer reducer) {
        return new SelectPhoneCodeViewModel(router, resultHandler, reducer);
    }
}
