/*
 * Dagger factory for ChooseParamPresenter, holding one provider for each of the presenter's ten
 * dependencies: posting storage, event bus, flag resolver, validator, localized resources, params
 * operations, router, analytics, result handler and posting operations. The create overloads build
 * the factory and adapt javax providers where needed. get resolves every provider and passes the
 * results to newInstance, which calls the presenter constructor. The factory has no field for a
 * presenter, so it keeps none between calls, and each get asks all ten providers again.
 */
package classifieds.yalla.features.ad.postingv2.params;

import results.ResultHandler;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ChooseParamPresenter_Factory implements Factory<ChooseParamPresenter> {
  /**
   * The ten provider fields are set once in the constructor and never reassigned, so one factory
   * instance can be asked for presenters any number of times.
   */
  private final dagger.internal.Provider<PostingInMemStorage> postingStorageProvider;

  private final dagger.internal.Provider<EventBus> eventBusProvider;

  private final dagger.internal.Provider<CompositeFlagStateResolver> flagResolverProvider;

  private final dagger.internal.Provider<PostingValidator> postingValidatorProvider;

  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  private final dagger.internal.Provider<ParamsOperations> paramsOperationsProvider;

  private final dagger.internal.Provider<AppRouter> routerProvider;

  private final dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider;

  private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;

  private final dagger.internal.Provider<PostingOperations> postingOperationsProvider;

  public ChooseParamPresenter_Factory(dagger.internal.Provider<PostingInMemStorage> postingStorageProvider,
      dagger.internal.Provider<EventBus> eventBusProvider,
      dagger.internal.Provider<CompositeFlagStateResolver> flagResolverProvider,
      dagger.internal.Provider<PostingValidator> postingValidatorProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider,
      dagger.internal.Provider<ParamsOperations> paramsOperationsProvider, dagger.internal.Provider<AppRouter> routerProvider,
      dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider,
      dagger.internal.Provider<PostingOperations> postingOperationsProvider) {
    // Only assignment happens here. No provider is called, so building the factory does not touch
    // the dependencies, and any failure in creating one shows up only later, in get.
    this.postingStorageProvider = postingStorageProvider;
    this.eventBusProvider = eventBusProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.postingValidatorProvider = postingValidatorProvider;
    this.resStorageProvider = resStorageProvider;
    this.paramsOperationsProvider = paramsOperationsProvider;
    this.routerProvider = routerProvider;
    this.postingAnalyticsProvider = postingAnalyticsProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.postingOperationsProvider = postingOperationsProvider;
  }

  @Override
  public ChooseParamPresenter get() {
    // Every provider's get runs on each call, in constructor-parameter order. If one throws, the
    // later providers are not asked and no presenter is built. Whether successive presenters share
    // dependency instances depends on how each provider was bound.
    return newInstance(postingStorageProvider.get(), eventBusProvider.get(), flagResolverProvider.get(), postingValidatorProvider.get(), resStorageProvider.get(), paramsOperationsProvider.get(), routerProvider.get(), postingAnalyticsProvider.get(), resultHandlerProvider.get(), postingOperationsProvider.get());
  }

  public static ChooseParamPresenter_Factory create(
      Provider<PostingInMemStorage> postingStorageProvider, Provider<EventBus> eventBusProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<PostingValidator> postingValidatorProvider,
      Provider<LocalizedResources> resStorageProvider,
      Provider<ParamsOperations> paramsOperationsProvider, Provider<AppRouter> routerProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<PostingOperations> postingOperationsProvider) {
    // Wraps each javax provider with Providers.asDaggerProvider, in the same order as the constructor
    // parameters. Any change to the ChooseParamPresenter constructor must be mirrored here, in
    // get, in newInstance and in the dagger.internal.Provider overload.
    return new ChooseParamPresenter_Factory(Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(flagResolverProvider), Providers.asDaggerProvider(postingValidatorProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(paramsOperationsProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(postingAnalyticsProvider), Providers.asDaggerProvider(resultHandlerProvider), Providers.asDaggerProvider(postingOperationsProvider));
  }

  /**
   * Constructs a presenter directly from dependencies that are already resolved. get goes through
   * here, and callers that hold the objects themselves can use it without any providers.
   */
  public static ChooseParamPresenter newInstance(PostingInMemStorage postingStorage,
      EventBus eventBus, CompositeFlagStateResolver flagResolver,
      PostingValidator postingValidator, LocalizedResources resStorage,
      ParamsOperations paramsOperations, AppRouter router, PostingAnalytics postingAnalytics,
      ResultHandler resultHandler, PostingOperations postingOperations) {
    // The arguments pass straight through in the same order, so the presenter receives exactly the
    // instances given, with no checks in between.
    return new ChooseParamPresenter(postingStorage, eventBus, flagResolver, postingValidator, resStorage, paramsOperations, router, postingAnalytics, resultHandler, postingOperations);
  }

  /** Creates a factory for {@link ChooseParamPresenter}. */
  public static ChooseParamPresenter_Factory create(
      dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<EventBus> eventBusProvider,
      dagger.internal.Provider<CompositeFlagStateResolver> flagResolverProvider,
      dagger.internal.Provider<PostingValidator> postingValidatorProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider,
      dagger.internal.Provider<ParamsOperations> paramsOperationsProvider, dagger.internal.Provider<AppRouter> routerProvider,
      dagger.internal.Provider<PostingAnalytics> postingAnalyticsProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider,
      dagger.internal.Provider<PostingOperations> postingOperationsProvider) {
    // Stores the dagger.internal.Provider arguments unchanged. Java picks this overload over the
    // javax one when the static types are dagger.internal.Provider, so no second wrapping happens.
    return new ChooseParamPresenter_Factory(postingStorageProvider, eventBusProvider, flagResolverProvider, postingValidatorProvider, resStorageProvider, paramsOperationsProvider, routerProvider, postingAnalyticsProvider, resultHandlerProvider, postingOperationsProvider);
  }
}
