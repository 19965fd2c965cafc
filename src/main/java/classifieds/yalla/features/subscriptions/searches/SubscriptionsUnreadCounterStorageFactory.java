package classifieds.yalla.features.subscriptions.searches;

import coroutines.CoroutineDispatchers;
import classifieds.yalla.data.api.APIManager;

import qb.c_2;
import qb.f_2;

/**
 * Builds SubscriptionsUnreadCounterStorage. It takes the concrete APIManager rather than
 * APIManagerType, so the binding must supply that class.
 */
public final class SubscriptionsUnreadCounterStorageFactory implements c_2<SubscriptionsUnreadCounterStorage> {
  private final f_2<APIManager> apiManagerProvider;

  private final f_2<CoroutineDispatchers> schedulerProvider;

  public SubscriptionsUnreadCounterStorageFactory(f_2<APIManager> apiManagerProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call constructs a new storage instance, and this class does no caching.
   */
  @Override
  public SubscriptionsUnreadCounterStorage get() {
    return newInstance(apiManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Stores the providers only; resolution waits until get().
   */
  public static SubscriptionsUnreadCounterStorageFactory create(
      f_2<APIManager> apiManagerProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    return new SubscriptionsUnreadCounterStorageFactory(apiManagerProvider, schedulerProvider);
  }

  public static SubscriptionsUnreadCounterStorage newInstance(APIManager apiManager,
      CoroutineDispatchers coroutineDispatchers) {
    return new SubscriptionsUnreadCounterStorage(apiManager, coroutineDispatchers);
  }
}
