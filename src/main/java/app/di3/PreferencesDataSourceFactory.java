/*
 * Hands the DataStorageImpl from its provider to AppModule.bindDataStorage on each get and returns
 * it typed as PreferencesDataSource after a null check.
 */
package app.di3;

import classifieds.yalla.shared.data.storage.DataStorageImpl;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes DataStorageImpl as PreferencesDataSource through AppModule.bindDataStorage.
 */
public final class PreferencesDataSourceFactory implements Factory<PreferencesDataSource> {
  /**
   * Typed as DataStorageImpl, so get passes the value on without a cast.
   */
  private final Provider<DataStorageImpl> provider;

  public PreferencesDataSourceFactory(Provider<DataStorageImpl> provider) {
    this.provider = provider;
  }

  @Override
  public PreferencesDataSource get() {
    // The implementation is requested from the provider on each call.
    return provideDataStorage(provider.get());
  }

  public static PreferencesDataSourceFactory create(Provider<DataStorageImpl> provider) {
    return new PreferencesDataSourceFactory(provider);
  }

  /**
   * Static, so it also works without a factory; a null from bindDataStorage throws
   * NullPointerException rather than being returned.
   */
  public static PreferencesDataSource provideDataStorage(DataStorageImpl dataStorage) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindDataStorage(dataStorage));
  }
}
