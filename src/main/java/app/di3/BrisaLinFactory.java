package app.di3;

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegateImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes BrisaLinDelegateImpl as BrisaLinDelegate through bindBrisaLinDelegate.
 */
public final class BrisaLinFactory implements Factory<BrisaLinDelegate> {
  private final Provider<BrisaLinDelegateImpl> provider;

  public BrisaLinFactory(Provider<BrisaLinDelegateImpl> provider) {
    this.provider = provider;
  }

  @Override
  public BrisaLinDelegate get() {
    // The implementation comes from the provider on every call. Whether it is shared is up to that
    // provider.
    return provideBrisaLin(provider.get());
  }

  public static BrisaLinFactory create(Provider<BrisaLinDelegateImpl> provider) {
    return new BrisaLinFactory(provider);
  }

  public static BrisaLinDelegate provideBrisaLin(BrisaLinDelegateImpl delegate) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindBrisaLinDelegate(delegate));
  }
}
