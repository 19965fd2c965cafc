/*
 * Adapts the PaymentDelegateImpl from its provider to the PaymentFeedbackDelegate type on each
 * get, and rejects a null result from the module.
 */
package app.di3;

import classifieds.yalla.features.home.delegate.PaymentDelegateImpl;

import feed.items.PaymentFeedbackDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes PaymentDelegateImpl as PaymentFeedbackDelegate through bindHomeDelegate.
 */
public final class PaymentFeedbackDelegateFactory implements Factory<PaymentFeedbackDelegate> {
  /**
   * The provider is typed, so get needs no cast, unlike the raw-Provider factories in this
   * package.
   */
  private final Provider<PaymentDelegateImpl> provider;

  public PaymentFeedbackDelegateFactory(Provider<PaymentDelegateImpl> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentFeedbackDelegate get() {
    // The delegate is fetched from the provider on each call.
    return providePaymentFeedbackDelegate(provider.get());
  }

  public static PaymentFeedbackDelegateFactory create(Provider<PaymentDelegateImpl> provider) {
    return new PaymentFeedbackDelegateFactory(provider);
  }

  /**
   * A null from bindHomeDelegate becomes a NullPointerException here instead of reaching the
   * caller.
   */
  public static PaymentFeedbackDelegate providePaymentFeedbackDelegate(PaymentDelegateImpl delegate) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindHomeDelegate(delegate));
  }
}
