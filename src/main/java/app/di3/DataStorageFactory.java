package app.di3;

import classifieds.yalla.shared.data.storage.DataStorageImpl;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes DataStorageImpl as PreferencesDataSource through AppModule.bindDataStorage.
 */
public final class DataStorageFactory implements c_2<PreferencesDataSource> {
  private final f_2<DataStorageImpl> provider;

  public DataStorageFactory(f_2<DataStorageImpl> provider) {
    this.provider = provider;
  }

  @Override
  public PreferencesDataSource get() {
    // The implementation is requested from the provider on each call.
    return provideDataStorage(provider.get());
  }

  public static DataStorageFactory create(f_2<DataStorageImpl> provider) {
    return new DataStorageFactory(provider);
  }

  public static PreferencesDataSource provideDataStorage(DataStorageImpl dataStorage) {
    return e_2.f(AppModule.INSTANCE.bindDataStorage(dataStorage));
  }
}
