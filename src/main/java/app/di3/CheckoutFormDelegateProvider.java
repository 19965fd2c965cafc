/*
 * get() returns what AppBindingsModule.bindCheckoutFormDelegate makes, as a CheckoutFormDelegate,
 * of the CheckoutFormDelegateImpl that the wrapped provider yields.
 */
package app.di3;

import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate;
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegateImpl;

public final class CheckoutFormDelegateProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CheckoutFormDelegateProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CheckoutFormDelegateProvider create(dagger.internal.Provider provider2) {
        return new CheckoutFormDelegateProvider(provider2);
    }

    public static CheckoutFormDelegate provide(CheckoutFormDelegateImpl checkoutFormDelegateImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCheckoutFormDelegate(checkoutFormDelegateImpl));
    }

    @Override
    public CheckoutFormDelegate get() {
        // The upstream provider must produce the concrete CheckoutFormDelegateImpl: an object of
        // any other CheckoutFormDelegate type fails the cast. A null binding result throws
        // NullPointerException.
        return provide((CheckoutFormDelegateImpl) this.factory.get());
    }
}
