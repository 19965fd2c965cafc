/*
 * Wires CompositeAnalytics into PhoneCallConfirmationAnalytics: get() resolves the provider and
 * passes the result to newModel, the one place in this file that calls the constructor.
 */
package classifieds.yalla.features.auth.confirmation.phone;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This produces PhoneCallConfirmationAnalytics from the CompositeAnalytics held
 * in storageProvider, creating a new one on each get().
 */
public final class PhoneCallConfirmationAnalyticsFactory implements Factory<PhoneCallConfirmationAnalytics> {
  /**
   * Despite its name, this holds the CompositeAnalytics supplier, which is resolved at each get()
   * and not at construction.
   */
  private final Provider<CompositeAnalytics> storageProvider;

  public PhoneCallConfirmationAnalyticsFactory(Provider<CompositeAnalytics> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhoneCallConfirmationAnalytics get() {
    return newModel(storageProvider.get());
  }

  public static PhoneCallConfirmationAnalyticsFactory create(
      Provider<CompositeAnalytics> storageProvider) {
    return new PhoneCallConfirmationAnalyticsFactory(storageProvider);
  }

  /**
   * Static so callers that already have a CompositeAnalytics can build the analytics without a
   * provider.
   */
  public static PhoneCallConfirmationAnalytics newModel(CompositeAnalytics storage) {
    return new PhoneCallConfirmationAnalytics(storage);
  }
}
