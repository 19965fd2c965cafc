/*
 * Wires an InternalWebPresenter for dependency injection from four providers: connectivity, app
 * router, localized resources and the request-headers use case. The constructor and create() only
 * store them. get() queries each one, casts it to the matching newInstance parameter type and
 * constructs a new presenter on every call.
 */
package classifieds.yalla.features.home.banners.web.presentation;

import classifieds.yalla.features.home.banners.web.domain.CreateRequestHeadersUseCase;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Provider;

public final class InternalWebPresenterFactory implements dagger.internal.Factory {
    /**
     * Holds the Connectivity provider; the field name differs from the constructor parameter that
     * fills it.
     */
    private final dagger.internal.Provider platformProvider;
    private final dagger.internal.Provider routerProvider;
    /**
     * Supplies LocalizedResources, not a storage object, as the cast in get() shows.
     */
    private final dagger.internal.Provider storageProvider;
    private final dagger.internal.Provider headersUseCaseProvider;


    /**
     * The first parameter uses the imported simple name Provider and the rest are fully qualified,
     * but both refer to dagger.internal.Provider, so all four have the same type.
     */
    public InternalWebPresenterFactory(
            Provider connectivityProvider,
            dagger.internal.Provider appRouterProvider,
            dagger.internal.Provider localizedResourcesProvider,
            dagger.internal.Provider createRequestHeadersUseCaseProvider
    ) {
        this.platformProvider = connectivityProvider;
        this.routerProvider = appRouterProvider;
        this.storageProvider = localizedResourcesProvider;
        this.headersUseCaseProvider = createRequestHeadersUseCaseProvider;
    }

    public static InternalWebPresenterFactory create(
            dagger.internal.Provider connectivityProvider,
            dagger.internal.Provider appRouterProvider,
            dagger.internal.Provider localizedResourcesProvider,
            dagger.internal.Provider createRequestHeadersUseCaseProvider
    ) {
        return new InternalWebPresenterFactory(connectivityProvider, appRouterProvider, localizedResourcesProvider, createRequestHeadersUseCaseProvider);
    }

    public static InternalWebPresenter newInstance(
            Connectivity connectivity,
            AppRouter appRouter,
            LocalizedResources localizedResources,
            CreateRequestHeadersUseCase createRequestHeadersUseCase
    ) {
        return new InternalWebPresenter(connectivity, appRouter, localizedResources, createRequestHeadersUseCase);
    }

    @Override
    public InternalWebPresenter get() {
        // The casts follow the order of newInstance's parameters. A provider placed in the wrong
        // constructor slot fails here with ClassCastException, not when the factory is built.
        return newInstance(
                (Connectivity) platformProvider.get(),
                (AppRouter) routerProvider.get(),
                (LocalizedResources) storageProvider.get(),
                (CreateRequestHeadersUseCase) headersUseCaseProvider.get()
        );
    }
}
