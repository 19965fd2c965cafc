/*
 * Builds CategoryStateFactory objects for Dagger, each from a LocalizedResources value taken from
 * a stored provider when get() runs rather than when the factory is built.
 */
package classifieds.yalla.features.ad.postingv2.categories.states;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CategoryStateFactory_Factory implements Factory<CategoryStateFactory> {
  private final Provider<LocalizedResources> resStorageProvider;

  public CategoryStateFactory_Factory(Provider<LocalizedResources> resStorageProvider) {
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public CategoryStateFactory get() {
    // The provider is asked again on every call, so two get() calls give two distinct
    // CategoryStateFactory objects. Whether they share one LocalizedResources depends on that
    // provider's binding.
    return newInstance(resStorageProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, so the field
   * always holds the Dagger provider type. The overload below stores its argument unchanged.
   */
  public static CategoryStateFactory_Factory create(
      javax.inject.Provider<LocalizedResources> resStorageProvider) {
    return new CategoryStateFactory_Factory(Providers.asDaggerProvider(resStorageProvider));
  }

  public static CategoryStateFactory_Factory create(
      Provider<LocalizedResources> resStorageProvider) {
    return new CategoryStateFactory_Factory(resStorageProvider);
  }

  public static CategoryStateFactory newInstance(LocalizedResources resStorage) {
    return new CategoryStateFactory(resStorage);
  }
}
