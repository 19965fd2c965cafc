/*
 * Supplies LazyNotificationRepository from LazyNotificationModule by combining a
 * LazyNotificationScheduler with a PreferencesDataSource. The providers are typed, so no casts are
 * needed. The factory keeps no instance of its own, and each get call resolves the dependencies
 * and asks the module again. The module and the bound providers decide whether the repository is
 * shared across calls.
 */
package app.di3;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import app.cache.store.LazyNotificationRepository;
import app.context.factory.LazyNotificationScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LazyNotificationRepositoryFactory implements Factory<LazyNotificationRepository> {
  private final Provider<LazyNotificationScheduler> schedulerProvider;

  private final Provider<PreferencesDataSource> storageProvider;

  public LazyNotificationRepositoryFactory(Provider<LazyNotificationScheduler> schedulerProvider,
      Provider<PreferencesDataSource> storageProvider) {
    this.schedulerProvider = schedulerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LazyNotificationRepository get() {
    // Both providers are resolved on every call, scheduler first. This order matches the parameter
    // order of provideLazyNotificationRepository.
    return provideLazyNotificationRepository(schedulerProvider.get(), storageProvider.get());
  }

  public static LazyNotificationRepositoryFactory create(Provider<LazyNotificationScheduler> schedulerProvider,
      Provider<PreferencesDataSource> storageProvider) {
    return new LazyNotificationRepositoryFactory(schedulerProvider, storageProvider);
  }

  public static LazyNotificationRepository provideLazyNotificationRepository(
      LazyNotificationScheduler scheduler, PreferencesDataSource storage) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(LazyNotificationModule.INSTANCE
        .provideLazyNotificationRepository(scheduler, storage));
  }
}
