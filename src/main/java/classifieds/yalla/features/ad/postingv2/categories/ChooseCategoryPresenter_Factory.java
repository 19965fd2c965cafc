/*
 * Builds ChooseCategoryPresenter objects for Dagger from ten dependencies. Among them are the
 * in-memory posting storage, an event bus, posting and category operations, a router, posting
 * analytics, localized resources and a result handler. Dependencies stay behind providers until
 * get(), which resolves one value from each and hands them to newInstance, the one place that
 * calls the ChooseCategoryPresenter constructor. The two create overloads build the factory from
 * Dagger or javax.inject providers. Because get() also asks the ChooseCategoryOperations provider,
 * building a presenter can also build an operations object, depending on that binding.
 */
package classifieds.yalla.features.ad.postingv2.categories;

import results.ResultHandler;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.features.ad.postingv2.categories.states.CategoryStateFactory;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ChooseCategoryPresenter_Factory implements Factory<ChooseCategoryPresenter> {
    private final dagger.internal.Provider<PostingInMemStorage> postingInMemStorageProvider;
    private final dagger.internal.Provider<EventBus> eventBusProvider;
    private final dagger.internal.Provider<PostingOperations> postingOperationsProvider;
    private final dagger.internal.Provider<CategoryMapper> categoryMapperProvider;
    private final dagger.internal.Provider<CategoryStateFactory> factoryProvider;
    /**
     * ChooseCategoryOperations arrives resolved through this provider, so when the provider builds
     * a new one, that object's own seven dependencies are resolved as well.
     */
    private final dagger.internal.Provider<ChooseCategoryOperations> chooseCategoryOperationsProvider;
    private final dagger.internal.Provider<AppRouter> routerProvider;
    private final dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider;
    /**
     * Holds LocalizedResources despite the field name, and it is passed as the presenter's
     * resStorage argument.
     */
    private final dagger.internal.Provider<LocalizedResources> resStorageProvider;
    private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;

    /**
     * Only stores the ten providers, and nothing is resolved yet.
     */
    public ChooseCategoryPresenter_Factory(dagger.internal.Provider<PostingInMemStorage> postingInMemStorageProvider, dagger.internal.Provider<EventBus> eventBusProvider, dagger.internal.Provider<PostingOperations> postingOperationsProvider, dagger.internal.Provider<CategoryMapper> categoryMapperProvider, dagger.internal.Provider<CategoryStateFactory> factoryProvider, dagger.internal.Provider<ChooseCategoryOperations> chooseCategoryOperationsProvider, dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider, dagger.internal.Provider<LocalizedResources> resStorageProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider) {
        this.postingInMemStorageProvider = postingInMemStorageProvider;
        this.eventBusProvider = eventBusProvider;
        this.postingOperationsProvider = postingOperationsProvider;
        this.categoryMapperProvider = categoryMapperProvider;
        this.factoryProvider = factoryProvider;
        this.chooseCategoryOperationsProvider = chooseCategoryOperationsProvider;
        this.routerProvider = routerProvider;
        this.postingAnalyticsProvider = postingAnalyticsProvider;
        this.resStorageProvider = resStorageProvider;
        this.resultHandlerProvider = resultHandlerProvider;
    }

    @Override
    public ChooseCategoryPresenter get() {
        // Makes a new presenter on every call. Arguments are evaluated left to right, so the
        // posting storage is requested first and the result handler last. An exception from any
        // provider stops the rest, and no presenter is made.
        // ChooseCategoryController_ControllerFactoryDelegate asks its presenter provider once for
        // each controller it builds.
        return newInstance(this.postingInMemStorageProvider.get(), this.eventBusProvider.get(), this.postingOperationsProvider.get(), this.categoryMapperProvider.get(), this.factoryProvider.get(), this.chooseCategoryOperationsProvider.get(), this.routerProvider.get(), this.postingAnalyticsProvider.get(), this.resStorageProvider.get(), this.resultHandlerProvider.get());
    }

    public static ChooseCategoryPresenter_Factory create(dagger.internal.Provider<PostingInMemStorage> postingInMemStorageProvider, dagger.internal.Provider<EventBus> eventBusProvider, dagger.internal.Provider<PostingOperations> postingOperationsProvider, dagger.internal.Provider<CategoryMapper> categoryMapperProvider, dagger.internal.Provider<CategoryStateFactory> factoryProvider, dagger.internal.Provider<ChooseCategoryOperations> chooseCategoryOperationsProvider, dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider, dagger.internal.Provider<LocalizedResources> resStorageProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider) {
        return new ChooseCategoryPresenter_Factory(postingInMemStorageProvider, eventBusProvider, postingOperationsProvider, categoryMapperProvider, factoryProvider, chooseCategoryOperationsProvider, routerProvider, postingAnalyticsProvider, resStorageProvider, resultHandlerProvider);
    }

    public static ChooseCategoryPresenter_Factory create(Provider<PostingInMemStorage> postingInMemStorageProvider, Provider<EventBus> eventBusProvider, Provider<PostingOperations> postingOperationsProvider, Provider<CategoryMapper> categoryMapperProvider, Provider<CategoryStateFactory> factoryProvider, Provider<ChooseCategoryOperations> chooseCategoryOperationsProvider, Provider<AppRouter> routerProvider, Provider<PostingAnalytics> postingAnalyticsProvider, Provider<LocalizedResources> resStorageProvider, Provider<ResultHandler> resultHandlerProvider) {
        // Overload for javax.inject providers. Each one is wrapped with Providers.asDaggerProvider
        // so it fits the constructor's Dagger provider parameters.
        return new ChooseCategoryPresenter_Factory(Providers.asDaggerProvider(postingInMemStorageProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(postingOperationsProvider), Providers.asDaggerProvider(categoryMapperProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(chooseCategoryOperationsProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(postingAnalyticsProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(resultHandlerProvider));
    }

    /**
     * Mirrors the ChooseCategoryPresenter constructor's parameter order, which takes resStorage as
     * LocalizedResources and factory as CategoryStateFactory. Callers holding resolved values can
     * use it directly.
     */
    public static ChooseCategoryPresenter newInstance(PostingInMemStorage postingInMemStorage, EventBus eventBus, PostingOperations postingOperations, CategoryMapper categoryMapper, CategoryStateFactory factory, ChooseCategoryOperations chooseCategoryOperations, AppRouter router, PostingAnalytics postingAnalytics, LocalizedResources resStorage, ResultHandler resultHandler) {
        return new ChooseCategoryPresenter(postingInMemStorage, eventBus, postingOperations, categoryMapper, factory, chooseCategoryOperations, router, postingAnalytics, resStorage, resultHandler);
    }
}
