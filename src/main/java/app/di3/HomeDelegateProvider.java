package app.di3;

import app.location2.FeedStartOrSkipLazyNotificationWorkUseCase;
import classifieds.yalla.features.home.delegate.PolandCartLazyNotificationScheduler;

public final class HomeDelegateProvider implements
    qb.c_2<FeedStartOrSkipLazyNotificationWorkUseCase> {
  private final qb.f_2<PolandCartLazyNotificationScheduler> factory;

  public HomeDelegateProvider(qb.f_2<PolandCartLazyNotificationScheduler> factory) {
    this.factory = factory;
  }

  public static HomeDelegateProvider create(
      qb.f_2<PolandCartLazyNotificationScheduler> factory) {
    return new HomeDelegateProvider(factory);
  }

  /**
   * Static so an existing scheduler can be bound directly.
   */
  public static FeedStartOrSkipLazyNotificationWorkUseCase provideHomeDelegate(
      PolandCartLazyNotificationScheduler instance) {
    return (FeedStartOrSkipLazyNotificationWorkUseCase) qb.e_2.f(AppBindingsModule.INSTANCE.bindHomeUseCase(instance));
  }

  /**
   * The scheduler is fetched on every call and passed to the module; this class keeps no instance,
   * so sharing depends entirely on the factory.
   */
  @Override
  public FeedStartOrSkipLazyNotificationWorkUseCase get() {
    return provideHomeDelegate(factory.get());
  }
}
