/*
 * Supplies SubscriptionsUnreadCounterStorage from an APIManager provider and a
 * CoroutineDispatchers provider. get() resolves both, API manager first, and passes them to
 * newInstance, which calls the storage constructor.
 */
package classifieds.yalla.features.subscriptions.searches;

import dispatchers.CoroutineDispatchers;
import classifieds.yalla.data.api.APIManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionsUnreadCounterStorageFactory implements Factory<SubscriptionsUnreadCounterStorage> {
  /**
   * Typed to APIManager itself, unlike the APIManagerType provider that the favorites factory
   * takes.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<CoroutineDispatchers> schedulerProvider;

  public SubscriptionsUnreadCounterStorageFactory(Provider<APIManager> apiManagerProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SubscriptionsUnreadCounterStorage get() {
    // Each call resolves both providers again and constructs a new storage object, because the
    // factory keeps no instance.
    return newInstance(apiManagerProvider.get(), schedulerProvider.get());
  }

  public static SubscriptionsUnreadCounterStorageFactory create(
      Provider<APIManager> apiManagerProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new SubscriptionsUnreadCounterStorageFactory(apiManagerProvider, schedulerProvider);
  }

  public static SubscriptionsUnreadCounterStorage newInstance(APIManager apiManager,
      CoroutineDispatchers coroutineDispatchers) {
    return new SubscriptionsUnreadCounterStorage(apiManager, coroutineDispatchers);
  }
}
