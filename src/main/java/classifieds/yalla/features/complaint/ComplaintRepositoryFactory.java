package classifieds.yalla.features.complaint;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new ComplaintReasons bound to whatever LocalizedResources the provider
 * yields at that moment.
 */
public final class ComplaintRepositoryFactory implements c_2<ComplaintReasons> {
  private final f_2<LocalizedResources> storageProvider;

  public ComplaintRepositoryFactory(f_2<LocalizedResources> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ComplaintRepositoryFactory create(
      f_2<LocalizedResources> storageProvider) {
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
