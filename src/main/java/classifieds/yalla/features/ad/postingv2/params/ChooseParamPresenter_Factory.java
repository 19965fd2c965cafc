package classifieds.yalla.features.ad.postingv2.params;

import result.ResultHandler;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.PostingOperations;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Factory that builds a ChooseParamPresenter from ten injected dependencies.
 */
public final class ChooseParamPresenter_Factory implements Factory<ChooseParamPresenter> {
  private final Provider2<PostingInMemStorage> postingStorageProvider;

  private final Provider2<EventBus> eventBusProvider;

  private final Provider2<CompositeFlagStateResolver> flagResolverProvider;

  private final Provider2<PostingValidator> postingValidatorProvider;

  private final Provider2<LocalizedResources> resStorageProvider;

  private final Provider2<ParamsOperations> paramsOperationsProvider;

  private final Provider2<AppRouter> routerProvider;

  private final Provider2<PostingAnalytics> postingAnalyticsProvider;

  private final Provider2<ResultHandler> resultHandlerProvider;

  private final Provider2<PostingOperations> postingOperationsProvider;

  public ChooseParamPresenter_Factory(Provider2<PostingInMemStorage> postingStorageProvider,
      Provider2<EventBus> eventBusProvider,
      Provider2<CompositeFlagStateResolver> flagResolverProvider,
      Provider2<PostingValidator> postingValidatorProvider,
      Provider2<LocalizedResources> resStorageProvider,
      Provider2<ParamsOperations> paramsOperationsProvider, Provider2<AppRouter> routerProvider,
      Provider2<PostingAnalytics> postingAnalyticsProvider, Provider2<ResultHandler> resultHandlerProvider,
      Provider2<PostingOperations> postingOperationsProvider) {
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
    // Each call resolves all ten providers and constructs a new presenter. Whether those
    // dependencies are shared between presenters depends only on how the providers are scoped.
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
    // Wraps each javax provider with Providers.wrap, in the same order as the constructor
    // parameters. Any change to the ChooseParamPresenter constructor must be mirrored here, in
    // get, in newInstance and in the Provider2 overload.
    return new ChooseParamPresenter_Factory(Providers.wrap(postingStorageProvider), Providers.wrap(eventBusProvider), Providers.wrap(flagResolverProvider), Providers.wrap(postingValidatorProvider), Providers.wrap(resStorageProvider), Providers.wrap(paramsOperationsProvider), Providers.wrap(routerProvider), Providers.wrap(postingAnalyticsProvider), Providers.wrap(resultHandlerProvider), Providers.wrap(postingOperationsProvider));
  }

  public static ChooseParamPresenter newInstance(PostingInMemStorage postingStorage,
      EventBus eventBus, CompositeFlagStateResolver flagResolver,
      PostingValidator postingValidator, LocalizedResources resStorage,
      ParamsOperations paramsOperations, AppRouter router, PostingAnalytics postingAnalytics,
      ResultHandler resultHandler, PostingOperations postingOperations) {
    // Takes already resolved values, so a presenter can be built without any providers, for
    // example from hand-made dependencies.
    return new ChooseParamPresenter(postingStorage, eventBus, flagResolver, postingValidator, resStorage, paramsOperations, router, postingAnalytics, resultHandler, postingOperations);
  }

  /** Creates a factory for {@link ChooseParamPresenter}. */
  public static ChooseParamPresenter_Factory create(
      Provider2<PostingInMemStorage> postingStorageProvider, Provider2<EventBus> eventBusProvider,
      Provider2<CompositeFlagStateResolver> flagResolverProvider,
      Provider2<PostingValidator> postingValidatorProvider,
      Provider2<LocalizedResources> resStorageProvider,
      Provider2<ParamsOperations> paramsOperationsProvider, Provider2<AppRouter> routerProvider,
      Provider2<PostingAnalytics> postingAnalyticsProvider, Provider2<ResultHandler> resultHandlerProvider,
      Provider2<PostingOperations> postingOperationsProvider) {
    return new ChooseParamPresenter_Factory(postingStorageProvider, eventBusProvider, flagResolverProvider, postingValidatorProvider, resStorageProvider, paramsOperationsProvider, routerProvider, postingAnalyticsProvider, resultHandlerProvider, postingOperationsProvider);
  }
}
