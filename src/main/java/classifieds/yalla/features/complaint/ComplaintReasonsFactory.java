/*
 * Wraps a LocalizedResources provider so that ComplaintReasons can be built on demand. The
 * constructor and create() only store the provider. newComplaintRepository is the static path for
 * callers that already hold a LocalizedResources.
 */
package classifieds.yalla.features.complaint;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new ComplaintReasons bound to whatever LocalizedResources the provider
 * yields at that moment.
 */
public final class ComplaintReasonsFactory implements Factory<ComplaintReasons> {
  private final Provider<LocalizedResources> storageProvider;

  public ComplaintReasonsFactory(Provider<LocalizedResources> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ComplaintReasonsFactory create(
      Provider<LocalizedResources> storageProvider) {
    return new ComplaintReasonsFactory(storageProvider);
  }

  public static ComplaintReasons newComplaintRepository(LocalizedResources localizedResources) {
    return new ComplaintReasons(localizedResources);
  }

  @Override
  public ComplaintReasons get() {
    // The provider is queried on each call, not once at construction. A throw from it propagates,
    // and no ComplaintReasons is built.
    return newComplaintRepository(storageProvider.get());
  }
}
