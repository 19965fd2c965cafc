/*
 * Supplies CampaignStorage: get() reads one PreferencesDataSource from the stored provider and
 * passes it to createStorage, which wraps it in a new CampaignStorage on every call.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignStorageFactory implements Factory {

public CampaignStorageFactory(Provider storageProvider) {
    this.storageProvider = storageProvider;
  }

    private final Provider storageProvider;

    @Override
  public CampaignStorage get() {
    return createStorage((PreferencesDataSource) storageProvider.get());
  }

  public static CampaignStorageFactory create(Provider storageProvider) {
    return new CampaignStorageFactory(storageProvider);
  }

  /**
   * Can be called directly with a PreferencesDataSource, skipping the provider entirely.
   */
  public static CampaignStorage createStorage(PreferencesDataSource preferencesDataSource) {
    return new CampaignStorage(preferencesDataSource);
  }
}
