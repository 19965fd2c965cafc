package classifieds.yalla.features.auth.confirmation.phone;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Despite its name, this produces PhoneCallConfirmationAnalytics from the CompositeAnalytics held
 * in storageProvider, creating a new one on each get().
 */
public final class PhoneCallConfirmationModelFactory implements c_2<PhoneCallConfirmationAnalytics> {
  private final f_2<CompositeAnalytics> storageProvider;

  public PhoneCallConfirmationModelFactory(f_2<CompositeAnalytics> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PhoneCallConfirmationAnalytics get() {
    return newModel(storageProvider.get());
  }

  public static PhoneCallConfirmationModelFactory create(
      f_2<CompositeAnalytics> storageProvider) {
    return new PhoneCallConfirmationModelFactory(storageProvider);
  }

  public static PhoneCallConfirmationAnalytics newModel(CompositeAnalytics storage) {
    return new PhoneCallConfirmationAnalytics(storage);
  }
}
