/*
 * Dagger Factory for AddressParamPresenter, which takes nine dependencies: resource storage,
 * router, result handler, event bus, connectivity checker, in-memory posting storage,
 * AddressParamOperations, CategoryMapper and CoroutineDispatchers. get resolves every provider and
 * passes the objects to newInstance, which calls the presenter's constructor in the same order.
 * The presenter type built here is the one AddressParamController_ControllerFactoryDelegate
 * requests from its provider. AddressParamOperations is the type that
 * AddressParamOperations_Factory builds.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;

import results.ResultHandler;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.utils.ConnectivityChecker;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AddressParamPresenter_Factory implements Factory {
  private final Provider<ResourceStorage> resStorageProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<PostingInMemStorage> postingStorageProvider;

  private final Provider<AddressParamOperations> addressParamOperationsProvider;

  private final Provider<CategoryMapper> categoryMapperProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The constructor stores the nine providers without calling them, so creating the factory never
   * builds the presenter's dependencies.
   */
  public AddressParamPresenter_Factory(Provider<ResourceStorage> resStorageProvider,
      Provider<AppRouter> appRouterProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<EventBus> eventBusProvider, Provider<ConnectivityChecker> connectivityProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<AddressParamOperations> addressParamOperationsProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.resStorageProvider = resStorageProvider;
    this.appRouterProvider = appRouterProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.connectivityProvider = connectivityProvider;
    this.postingStorageProvider = postingStorageProvider;
    this.addressParamOperationsProvider = addressParamOperationsProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static AddressParamPresenter_Factory create(Provider<ResourceStorage> resStorageProvider,
      Provider<AppRouter> appRouterProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<EventBus> eventBusProvider, Provider<ConnectivityChecker> connectivityProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<AddressParamOperations> addressParamOperationsProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new AddressParamPresenter_Factory(resStorageProvider, appRouterProvider, resultHandlerProvider, eventBusProvider, connectivityProvider, postingStorageProvider, addressParamOperationsProvider, categoryMapperProvider, coroutineDispatchersProvider);
  }

  /**
   * Takes objects that are already built, for callers that do not go through providers. The order
   * must match the presenter constructor, where for instance eventBus is fourth and connectivity
   * fifth.
   */
  public static AddressParamPresenter newInstance(ResourceStorage resStorage, AppRouter appRouter,
      ResultHandler resultHandler, EventBus eventBus, ConnectivityChecker connectivity,
      PostingInMemStorage postingStorage, AddressParamOperations addressParamOperations,
      CategoryMapper categoryMapper, CoroutineDispatchers coroutineDispatchers) {
    return new AddressParamPresenter(resStorage, appRouter, resultHandler, eventBus, connectivity, postingStorage, addressParamOperations, categoryMapper, coroutineDispatchers);
  }

  @Override
  public AddressParamPresenter get() {
    // All nine providers are asked on each call, left to right, before the presenter is
    // constructed. A provider that throws aborts the call, and no presenter is made. Whether two
    // presenters share dependencies depends on the providers' scoping.
    return newInstance(resStorageProvider.get(), appRouterProvider.get(), resultHandlerProvider.get(), eventBusProvider.get(), connectivityProvider.get(), postingStorageProvider.get(), addressParamOperationsProvider.get(), categoryMapperProvider.get(), coroutineDispatchersProvider.get());
  }
}
