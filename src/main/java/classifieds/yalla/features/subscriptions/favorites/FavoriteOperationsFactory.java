/*
 * Builds FavoriteOperations for Dagger from nine providers. The constructor or create stores the
 * providers, and each get() call pulls one value from every provider in parameter order. It then
 * hands them to newInstance, which calls the FavoriteOperations constructor directly. The
 * providers are the only state and are final, so one factory can serve repeated get() calls.
 */
package classifieds.yalla.features.subscriptions.favorites;

import dispatchers.CoroutineDispatchers;
import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.messenger.trigger_chat.ChatNotifierOperations;
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoriteOperationsFactory implements Factory<FavoriteOperations> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatNotifierOperations> chatNotifierProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<APIManagerType> apiManagerProvider;

  /**
   * Supplies the ApiEndpoints value, which newInstance receives under the parameter name
   * urlManager.
   */
  private final Provider<ApiEndpoints> networkClientProvider;

  private final Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider;

  private final Provider<AdMapper> adMapperProvider;

  private final Provider<CompositeFlagStateResolver> flagStateResolverProvider;

  /**
   * Supplies the CoroutineDispatchers value, which is the last constructor argument.
   */
  private final Provider<CoroutineDispatchers> schedulerProvider;

  /**
   * Stores the providers without null checks, so a null provider only surfaces as a
   * NullPointerException when get() dereferences it.
   */
  public FavoriteOperationsFactory(Provider<EventBus> eventBusProvider,
      Provider<ChatNotifierOperations> chatNotifierProvider,
      Provider<UserStorage> userStorageProvider, Provider<APIManagerType> apiManagerProvider,
      Provider<ApiEndpoints> networkClientProvider,
      Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider,
      Provider<AdMapper> adMapperProvider,
      Provider<CompositeFlagStateResolver> flagStateResolverProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.chatNotifierProvider = chatNotifierProvider;
    this.userStorageProvider = userStorageProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.paymentFeaturesProvider = paymentFeaturesProvider;
    this.adMapperProvider = adMapperProvider;
    this.flagStateResolverProvider = flagStateResolverProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FavoriteOperations get() {
    // Java evaluates these arguments left to right, so the providers run in field order, and if
    // one throws, the later ones are not called and no FavoriteOperations is built. Every call
    // goes back through the providers and calls new, so the factory itself caches no instance.
    return newInstance(eventBusProvider.get(), chatNotifierProvider.get(), userStorageProvider.get(), apiManagerProvider.get(), networkClientProvider.get(), paymentFeaturesProvider.get(), adMapperProvider.get(), flagStateResolverProvider.get(), schedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order and
   * storing them unchanged.
   */
  public static FavoriteOperationsFactory create(Provider<EventBus> eventBusProvider,
      Provider<ChatNotifierOperations> chatNotifierProvider,
      Provider<UserStorage> userStorageProvider, Provider<APIManagerType> apiManagerProvider,
      Provider<ApiEndpoints> networkClientProvider,
      Provider<PaymentFeaturesOperationV2> paymentFeaturesProvider,
      Provider<AdMapper> adMapperProvider,
      Provider<CompositeFlagStateResolver> flagStateResolverProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new FavoriteOperationsFactory(eventBusProvider, chatNotifierProvider, userStorageProvider, apiManagerProvider, networkClientProvider, paymentFeaturesProvider, adMapperProvider, flagStateResolverProvider, schedulerProvider);
  }

  /**
   * Builds directly from already resolved values and bypasses the providers. Argument order must
   * stay in step with the FavoriteOperations constructor, and no value is checked here, so a null
   * reaches the constructor as is.
   */
  public static FavoriteOperations newInstance(EventBus eventBus,
      ChatNotifierOperations chatNotifier, UserStorage userStorage, APIManagerType apiManager,
      ApiEndpoints urlManager, PaymentFeaturesOperationV2 paymentFeaturesOperation,
      AdMapper adMapper, CompositeFlagStateResolver flagResolver,
      CoroutineDispatchers coroutineDispatchers) {
    return new FavoriteOperations(eventBus, chatNotifier, userStorage, apiManager, urlManager, paymentFeaturesOperation, adMapper, flagResolver, coroutineDispatchers);
  }
}
