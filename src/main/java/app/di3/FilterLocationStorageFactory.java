/*
 * Dagger factory whose get() resolves the provider on each call and null-checks the module's
 * result, so the binding it returns is never null.
 */
package app.di3;

import classifieds.yalla.features.location.LocationStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import filter.FilterLocationStorage;

/**
 * Supplies the FilterLocationStorage binding by handing the provider's LocationStorage to
 * AppBindingsModule.bindLocationStorage.
 */
public final class FilterLocationStorageFactory implements Factory {
  private final Provider provider;

  public FilterLocationStorageFactory(Provider provider) {
    this.provider = provider;
  }

  public static FilterLocationStorageFactory create(Provider provider) {
    return new FilterLocationStorageFactory(provider);
  }

  /**
   * Usable without a factory instance when a LocationStorage is already at hand.
   */
  public static FilterLocationStorage provideLocationStorage(LocationStorage instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindLocationStorage(instance));
  }

  /**
   * The provider's value is cast to LocationStorage, and a value of another type throws
   * ClassCastException.
   */
  public FilterLocationStorage get() {
    return provideLocationStorage((LocationStorage) this.provider.get());
  }
}
