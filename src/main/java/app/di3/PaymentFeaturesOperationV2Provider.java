package app.di3;

import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import payments.ProfilePaymentFeaturesOperationProvider;

/**
 * Supplies a ProfilePaymentFeaturesOperationProvider from PaymentFeaturesOperationV2 via
 * bindPaymentFeaturesOperations. The static provide can be called directly with an operation
 * instance, without the wrapped factory.
 */
public final class PaymentFeaturesOperationV2Provider implements qb.c_2 {
    private final qb.f_2 factory;

    public PaymentFeaturesOperationV2Provider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static PaymentFeaturesOperationV2Provider create(qb.f_2 provider2) {
        return new PaymentFeaturesOperationV2Provider(provider2);
    }

    public static ProfilePaymentFeaturesOperationProvider provide(PaymentFeaturesOperationV2 featuresOperationV2) {
        return (ProfilePaymentFeaturesOperationProvider) qb.e_2.f(AppBindingsModule.INSTANCE.bindPaymentFeaturesOperations(featuresOperationV2));
    }

    @Override
    public ProfilePaymentFeaturesOperationProvider get() {
        return provide((PaymentFeaturesOperationV2) this.factory.get());
    }
}
