package classifieds.yalla.features.auth.confirmation.phone;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this produces PhoneCallConfirmationAnalytics from the CompositeAnalytics held
 * in storageProvider, creating a new one on each get().
 */
public final class PhoneCallConfirmationModelFactory implements Factory<PhoneCallConfirmationAnalytics> {
  private final Provider<CompositeAnalytics> storageProvider;

  public PhoneCallConfirmationModelFactory(Provider<CompositeAnalytics> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhoneCallConfirmationAnalytics get() {
    return newModel(storageProvider.get());
  }

  public static PhoneCallConfirmationModelFactory create(
      Provider<CompositeAnalytics> storageProvider) {
    return new PhoneCallConfirmationModelFactory(storageProvider);
  }

  public static PhoneCallConfirmationAnalytics newModel(CompositeAnalytics storage) {
    return new PhoneCallConfirmationAnalytics(storage);
  }
}
