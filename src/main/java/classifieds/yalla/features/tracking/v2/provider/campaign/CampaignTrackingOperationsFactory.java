/*
 * Builds CampaignTrackingOperations for dependency injection from a PreferencesDataSource and a
 * CountryRepository, each taken from its own provider. create wraps the two providers. get
 * resolves both on every call and passes them to newInstance, which only runs the constructor, so
 * callers that already hold instances can skip the providers.
 */
package classifieds.yalla.features.tracking.v2.provider.campaign;

import classifieds.yalla.features.location.CountryRepository;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignTrackingOperationsFactory implements Factory {
  /**
   * Supplies the PreferencesDataSource, which get casts on every call.
   */
  private final Provider storageProvider;

  private final Provider locationProvider;

  public CampaignTrackingOperationsFactory(Provider storageProvider,
      Provider locationProvider) {
    this.storageProvider = storageProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public CampaignTrackingOperations get() {
    // Each call asks both providers again, storage first and location second. A provider that
    // returns another type makes the cast throw ClassCastException.
    return newInstance((PreferencesDataSource) storageProvider.get(),
        (CountryRepository) locationProvider.get());
  }

  public static CampaignTrackingOperationsFactory create(
      Provider storageProvider,
      Provider locationProvider) {
    return new CampaignTrackingOperationsFactory(storageProvider, locationProvider);
  }

  public static CampaignTrackingOperations newInstance(PreferencesDataSource storage,
      CountryRepository locationProvider) {
    return new CampaignTrackingOperations(storage, locationProvider);
  }
}
