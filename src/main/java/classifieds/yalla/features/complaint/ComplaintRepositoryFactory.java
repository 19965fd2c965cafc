package classifieds.yalla.features.complaint;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new ComplaintReasons bound to whatever LocalizedResources the provider
 * yields at that moment.
 */
public final class ComplaintRepositoryFactory implements Factory<ComplaintReasons> {
  private final Provider<LocalizedResources> storageProvider;

  public ComplaintRepositoryFactory(Provider<LocalizedResources> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ComplaintRepositoryFactory create(
      Provider<LocalizedResources> storageProvider) {
    return new ComplaintRepositoryFactory(storageProvider);
  }

  public static ComplaintReasons newComplaintRepository(LocalizedResources localizedResources) {
    return new ComplaintReasons(localizedResources);
  }

  @Override
  public ComplaintReasons get() {
    return newComplaintRepository(storageProvider.get());
  }
}
