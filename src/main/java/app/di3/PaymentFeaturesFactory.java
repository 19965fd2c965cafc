/*
 * Binds PaymentFeaturesOperationV2 to the PaymentFeatures type: get() fetches the operation from
 * its provider and providePaymentFeatures hands it to AppBindingsModule.bindPaymentFeatures,
 * returning the module's result.
 */
package app.di3;

import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;

import bindings.PaymentFeatures;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentFeaturesFactory implements Factory<PaymentFeatures> {
  private final Provider<PaymentFeaturesOperationV2> provider;

  public PaymentFeaturesFactory(Provider<PaymentFeaturesOperationV2> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentFeatures get() {
    return providePaymentFeatures(provider.get());
  }

  public static PaymentFeaturesFactory create(Provider<PaymentFeaturesOperationV2> provider) {
    return new PaymentFeaturesFactory(provider);
  }

  /**
   * Static so a caller already holding a PaymentFeaturesOperationV2 can obtain PaymentFeatures
   * without a factory; a null result throws NullPointerException.
   */
  public static PaymentFeatures providePaymentFeatures(
      PaymentFeaturesOperationV2 paymentFeaturesOperation) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindPaymentFeatures(paymentFeaturesOperation));
  }
}
