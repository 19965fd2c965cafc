package app.di3;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import lazynotification.LazyNotificationRepository;
import app.context.factory.LazyNotificationScheduler;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Builds the LazyNotificationRepository from a scheduler and a preferences source.
 */
public final class DataRepositoryFactory implements c_2<LazyNotificationRepository> {
  private final f_2<LazyNotificationScheduler> schedulerProvider;

  private final f_2<PreferencesDataSource> storageProvider;

  public DataRepositoryFactory(f_2<LazyNotificationScheduler> schedulerProvider,
      f_2<PreferencesDataSource> storageProvider) {
    this.schedulerProvider = schedulerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LazyNotificationRepository get() {
    // Both providers are resolved on every call, scheduler first. This order matches the parameter
    // order of provideDataRepository.
    return provideDataRepository(schedulerProvider.get(), storageProvider.get());
  }

  public static DataRepositoryFactory create(f_2<LazyNotificationScheduler> schedulerProvider,
      f_2<PreferencesDataSource> storageProvider) {
    return new DataRepositoryFactory(schedulerProvider, storageProvider);
  }

  /**
   * This is static so callers that already hold both instances can build the repository without a
   * factory.
   */
  public static LazyNotificationRepository provideDataRepository(
      LazyNotificationScheduler scheduler, PreferencesDataSource storage) {
    return e_2.f(LazyNotificationModule.INSTANCE
        .provideLazyNotificationRepository(scheduler, storage));
  }
}
