package app.di3;

import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate;
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegateImpl;

/**
 * Binds the concrete CheckoutFormDelegateImpl to its CheckoutFormDelegate type. The wrapped
 * factory must yield the Impl itself, not some other CheckoutFormDelegate, or the cast in get()
 * fails.
 */
public final class CheckoutFormDelegateProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CheckoutFormDelegateProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CheckoutFormDelegateProvider create(qb.f_2 provider2) {
        return new CheckoutFormDelegateProvider(provider2);
    }

    public static CheckoutFormDelegate provide(CheckoutFormDelegateImpl checkoutFormDelegateImpl) {
        return (CheckoutFormDelegate) qb.e_2.f(AppBindingsModule.INSTANCE.bindCheckoutFormDelegate(checkoutFormDelegateImpl));
    }

    @Override
    public CheckoutFormDelegate get() {
        return provide((CheckoutFormDelegateImpl) this.factory.get());
    }
}
