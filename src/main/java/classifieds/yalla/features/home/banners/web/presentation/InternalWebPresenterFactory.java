package classifieds.yalla.features.home.banners.web.presentation;

import classifieds.yalla.features.home.banners.web.domain.CreateRequestHeadersUseCase;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Provider2;

/**
 * Builds an InternalWebPresenter from four positional providers, in this order: Connectivity,
 * AppRouter, LocalizedResources, CreateRequestHeadersUseCase. create() uses the same order.
 */
public final class InternalWebPresenterFactory implements di.Factory {
    private final di.Provider2 platformProvider;
    private final di.Provider2 routerProvider;
    private final di.Provider2 storageProvider;
    private final di.Provider2 headersUseCaseProvider;


    public InternalWebPresenterFactory(
            Provider2 connectivityProvider,
            di.Provider2 appRouterProvider,
            di.Provider2 localizedResourcesProvider,
            di.Provider2 createRequestHeadersUseCaseProvider
    ) {
        // The field names differ from the parameter names. platformProvider holds the Connectivity
        // source, and storageProvider holds the LocalizedResources source.
        this.platformProvider = connectivityProvider;
        this.routerProvider = appRouterProvider;
        this.storageProvider = localizedResourcesProvider;
        this.headersUseCaseProvider = createRequestHeadersUseCaseProvider;
    }

    public static InternalWebPresenterFactory create(
            di.Provider2 connectivityProvider,
            di.Provider2 appRouterProvider,
            di.Provider2 localizedResourcesProvider,
            di.Provider2 createRequestHeadersUseCaseProvider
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
        // Providers are resolved in constructor order. A provider of the wrong type fails the cast
        // before the presenter exists.
        return newInstance(
                (Connectivity) platformProvider.get(),
                (AppRouter) routerProvider.get(),
                (LocalizedResources) storageProvider.get(),
                (CreateRequestHeadersUseCase) headersUseCaseProvider.get()
        );
    }
}
