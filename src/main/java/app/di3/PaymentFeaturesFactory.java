package app.di3;

import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;

import bindings.PaymentFeatures;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies PaymentFeatures from PaymentFeaturesOperationV2 through bindPaymentFeatures.
 */
public final class PaymentFeaturesFactory implements c_2<PaymentFeatures> {
  private final f_2<PaymentFeaturesOperationV2> provider;

  public PaymentFeaturesFactory(f_2<PaymentFeaturesOperationV2> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentFeatures get() {
    // The operation object is requested from the provider on every call. This factory holds no
    // state.
    return providePaymentFeatures(provider.get());
  }

  public static PaymentFeaturesFactory create(f_2<PaymentFeaturesOperationV2> provider) {
    return new PaymentFeaturesFactory(provider);
  }

  public static PaymentFeatures providePaymentFeatures(
      PaymentFeaturesOperationV2 paymentFeaturesOperation) {
    return e_2.f(AppBindingsModule.INSTANCE.bindPaymentFeatures(paymentFeaturesOperation));
  }
}
