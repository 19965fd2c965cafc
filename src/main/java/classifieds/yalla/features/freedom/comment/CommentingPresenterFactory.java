package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.features.freedom.FreedomItemOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

import toaster.Toaster;

/**
 * Builds the CommentingPresenter that CommentingControllerFactory requests through
 * presenterProvider for each new controller.
 */
public final class CommentingPresenterFactory implements c_2 {

    private final f_2 routerProvider;

    private final f_2 operationsProvider;

    /**
     * storeProvider must yield a CommentValidator, the third argument, and trackerProvider must
     * yield a Toaster.
     */
    private final f_2 storeProvider;

    private final f_2 trackerProvider;

    public CommentingPresenterFactory(f_2 routerProvider,
                                      f_2 operationsProvider,
                                      f_2 storeProvider,
                                      f_2 trackerProvider) {
        this.routerProvider = routerProvider;
        this.operationsProvider = operationsProvider;
        this.storeProvider = storeProvider;
        this.trackerProvider = trackerProvider;
    }

    public static CommentingPresenterFactory create(f_2 routerProvider,
                                                    f_2 operationsProvider,
                                                    f_2 storeProvider,
                                                    f_2 trackerProvider) {
        return new CommentingPresenterFactory(routerProvider, operationsProvider, storeProvider, trackerProvider);
    }

    public static CommentingPresenter providePresenter(AppRouter router,
                                                       FreedomItemOperations operations,
                                                       CommentValidator commentValidator,
                                                       Toaster toaster) {
        CommentingPresenter instance = new CommentingPresenter(router, operations, commentValidator, toaster);
        return instance;
    }

    @Override
    public CommentingPresenter get() {
        // Each call resolves all four providers and builds a new presenter. A mismatched provider
        // fails its cast with ClassCastException.
        return providePresenter((AppRouter) routerProvider.get(),
                                (FreedomItemOperations) operationsProvider.get(),
                                (CommentValidator) storeProvider.get(),
                                (Toaster) trackerProvider.get());
    }

}
