/*
 * Supplies FeedStartOrSkipLazyNotificationWorkUseCase by taking a
 * PolandCartLazyNotificationScheduler from its provider and passing it to
 * AppBindingsModule.bindHomeUseCase.
 */
package app.di3;

import app.location2.FeedStartOrSkipLazyNotificationWorkUseCase;
import classifieds.yalla.features.home.delegate.PolandCartLazyNotificationScheduler;

public final class HomeDelegateProvider implements
    dagger.internal.Factory<FeedStartOrSkipLazyNotificationWorkUseCase> {
  /**
   * This is the only dependency, and it is read again on each get().
   */
  private final dagger.internal.Provider<PolandCartLazyNotificationScheduler> factory;

  public HomeDelegateProvider(dagger.internal.Provider<PolandCartLazyNotificationScheduler> factory) {
    this.factory = factory;
  }

  public static HomeDelegateProvider create(
      dagger.internal.Provider<PolandCartLazyNotificationScheduler> factory) {
    return new HomeDelegateProvider(factory);
  }

  /**
   * Static, so the use case can be built from a scheduler already in hand.
   * checkNotNullFromProvides throws if bindHomeUseCase returns null, so this method never returns
   * null.
   */
  public static FeedStartOrSkipLazyNotificationWorkUseCase provideFeedStartOrSkipLazyNotificationWorkUseCase(
      PolandCartLazyNotificationScheduler instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindHomeUseCase(instance));
  }

  @Override
  public FeedStartOrSkipLazyNotificationWorkUseCase get() {
    return provideFeedStartOrSkipLazyNotificationWorkUseCase(factory.get());
  }
}
