package classifieds.yalla.features.payment.ppv.controller.campaign;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Wraps a PreferencesDataSource in a new CampaignStorage on every get(). If the provider yields
 * any other type, the cast there throws ClassCastException.
 */
public final class CampaignStorageFactory implements c_2 {

public CampaignStorageFactory(f_2 storageProvider) {
    this.storageProvider = storageProvider;
  }

    private final f_2 storageProvider;

    @Override
  public CampaignStorage get() {
    return createStorage((PreferencesDataSource) storageProvider.get());
  }

  public static CampaignStorageFactory create(f_2 storageProvider) {
    return new CampaignStorageFactory(storageProvider);
  }

  public static CampaignStorage createStorage(PreferencesDataSource preferencesDataSource) {
    return new CampaignStorage(preferencesDataSource);
  }
}
