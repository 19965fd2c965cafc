/*
 * Supplies CommentingPresenter through Dagger's Factory interface. get() takes an AppRouter,
 * FreedomItemOperations, a CommentValidator and a Toaster from four providers, in that order. It
 * passes them to providePresenter, which constructs a new presenter on each call.
 * CommentingControllerFactory draws its presenter from a provider of this type.
 */
package classifieds.yalla.features.freedom.comment;

import classifieds.yalla.features.freedom.FreedomItemOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

public final class CommentingPresenterFactory implements Factory {

    private final Provider routerProvider;

    private final Provider operationsProvider;

    /**
     * Must yield a CommentValidator; get() casts it for the presenter's third argument.
     */
    private final Provider storeProvider;

    /**
     * Must yield a Toaster, passed last.
     */
    private final Provider trackerProvider;

    public CommentingPresenterFactory(Provider routerProvider,
                                      Provider operationsProvider,
                                      Provider storeProvider,
                                      Provider trackerProvider) {
        this.routerProvider = routerProvider;
        this.operationsProvider = operationsProvider;
        this.storeProvider = storeProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Returns a new factory with the providers in constructor order. Because the parameters are
     * raw Provider, a swap compiles and fails only at the casts in get().
     */
    public static CommentingPresenterFactory create(Provider routerProvider,
                                                    Provider operationsProvider,
                                                    Provider storeProvider,
                                                    Provider trackerProvider) {
        return new CommentingPresenterFactory(routerProvider, operationsProvider, storeProvider, trackerProvider);
    }

    public static CommentingPresenter providePresenter(AppRouter router,
                                                       FreedomItemOperations operations,
                                                       CommentValidator commentValidator,
                                                       Toaster toaster) {
        return new CommentingPresenter(router, operations, commentValidator, toaster);
    }

    @Override
    public CommentingPresenter get() {
        // The operations value must be a FreedomItemOperations, the type
        // FreedomItemOperationsFactory builds.
        return providePresenter((AppRouter) routerProvider.get(),
                                (FreedomItemOperations) operationsProvider.get(),
                                (CommentValidator) storeProvider.get(),
                                (Toaster) trackerProvider.get());
    }

}
