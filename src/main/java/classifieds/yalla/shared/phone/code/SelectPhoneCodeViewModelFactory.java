package classifieds.yalla.shared.phone.code;

import result.ResultHandler;

import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Creates a SelectPhoneCodeViewModel per get() call.
 */
public final class SelectPhoneCodeViewModelFactory implements c_2 {
    private final f_2 routerProvider;
    private final f_2 interactorProvider;
    private final f_2 reducerProvider;

    public SelectPhoneCodeViewModelFactory(f_2 routerProvider,
                                           f_2 interactorProvider,
                                           f_2 reducerProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.reducerProvider = reducerProvider;
    }

    /**
     * By the casts, interactorProvider supplies the ResultHandler and reducerProvider the
     * SelectPhoneCodeReducer; each call asks every provider again, and a wrong type surfaces as
     * ClassCastException.
     */
    @Override
    public SelectPhoneCodeViewModel get() {
        return newInstance((AppRouter) routerProvider.get(), (ResultHandler) interactorProvider.get(),
                (SelectPhoneCodeReducer) reducerProvider.get());
    }

    public static SelectPhoneCodeViewModelFactory create(f_2 routerProvider,
                                                         f_2 interactorProvider,
                                                         f_2 reducerProvider) {
        return new SelectPhoneCodeViewModelFactory(routerProvider, interactorProvider, reducerProvider);
    }

    public static SelectPhoneCodeViewModel newInstance(AppRouter router, ResultHandler resultHandler,
                                                       SelectPhoneCodeReducer reducer) {
        return new SelectPhoneCodeViewModel(router, resultHandler, reducer);
    }
}
