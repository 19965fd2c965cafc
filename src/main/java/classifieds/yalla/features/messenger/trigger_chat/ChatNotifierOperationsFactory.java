/*
 * Builds ChatNotifierOperations objects for Dagger from four providers: CountryManager,
 * APIManager, UserStorage and CoroutineDispatchers. Each get call resolves them in field order and
 * passes them to newInstance, the single call site of the ChatNotifierOperations constructor. The
 * API dependency is the APIManager type itself, not APIManagerType, so bindings must supply that
 * exact type.
 */
package classifieds.yalla.features.messenger.trigger_chat;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatNotifierOperationsFactory implements Factory<ChatNotifierOperations> {
  private final Provider<CountryManager> countryManagerProvider;

  /**
   * Supplies the APIManager passed second to ChatNotifierOperations.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Supplies the CoroutineDispatchers passed last to ChatNotifierOperations.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public ChatNotifierOperationsFactory(Provider<CountryManager> countryManagerProvider,
      Provider<APIManager> apiManagerProvider, Provider<UserStorage> userStorageProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.countryManagerProvider = countryManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point with the same effect and argument order as the constructor, with no null
   * checks.
   */
  public static ChatNotifierOperationsFactory create(
      Provider<CountryManager> countryManagerProvider, Provider<APIManager> apiManagerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new ChatNotifierOperationsFactory(countryManagerProvider, apiManagerProvider, userStorageProvider, analyticsProvider);
  }

  /**
   * Builds an instance from ready dependencies, without providers; get delegates here.
   */
  public static ChatNotifierOperations newInstance(CountryManager countryManager,
      APIManager apiManager, UserStorage userStorage, CoroutineDispatchers analytics) {
    return new ChatNotifierOperations(countryManager, apiManager, userStorage, analytics);
  }

  @Override
  public ChatNotifierOperations get() {
    // A new ChatNotifierOperations per call; whether dependencies are shared depends on each
    // provider's scope.
    return newInstance(countryManagerProvider.get(), apiManagerProvider.get(), userStorageProvider.get(), analyticsProvider.get());
  }
}
