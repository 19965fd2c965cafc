package app.di3;

import classifieds.yalla.features.home.delegate.PaymentDelegateImpl;

import feed.items.PaymentFeedbackDelegate;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes PaymentDelegateImpl as PaymentFeedbackDelegate through bindHomeDelegate.
 */
public final class HomeDelegateFactory implements c_2<PaymentFeedbackDelegate> {
  private final f_2<PaymentDelegateImpl> provider;

  public HomeDelegateFactory(f_2<PaymentDelegateImpl> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentFeedbackDelegate get() {
    // The delegate is fetched from the provider on each call.
    return provideHomeDelegate(provider.get());
  }

  public static HomeDelegateFactory create(f_2<PaymentDelegateImpl> provider) {
    return new HomeDelegateFactory(provider);
  }

  public static PaymentFeedbackDelegate provideHomeDelegate(PaymentDelegateImpl delegate) {
    return e_2.f(AppBindingsModule.INSTANCE.bindHomeDelegate(delegate));
  }
}
