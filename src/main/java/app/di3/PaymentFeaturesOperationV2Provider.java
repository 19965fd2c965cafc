/*
 * Exposes PaymentFeaturesOperationV2 as a ProfilePaymentFeaturesOperationProvider through
 * AppBindingsModule.bindPaymentFeaturesOperations, looking the source up on each get().
 */
package app.di3;

import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import payment.ProfilePaymentFeaturesOperationProvider;

public final class PaymentFeaturesOperationV2Provider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public PaymentFeaturesOperationV2Provider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static PaymentFeaturesOperationV2Provider create(dagger.internal.Provider provider2) {
        return new PaymentFeaturesOperationV2Provider(provider2);
    }

    /**
     * Returns the module result unchanged. A null result is turned into a NullPointerException
     * rather than returned.
     */
    public static ProfilePaymentFeaturesOperationProvider provide(PaymentFeaturesOperationV2 featuresOperationV2) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindPaymentFeaturesOperations(featuresOperationV2));
    }

    /**
     * Resolves and casts the upstream value on every call, throwing ClassCastException if it is
     * not a PaymentFeaturesOperationV2.
     */
    @Override
    public ProfilePaymentFeaturesOperationProvider get() {
        return provide((PaymentFeaturesOperationV2) this.factory.get());
    }
}
