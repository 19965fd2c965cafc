package app.di3;

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegateImpl;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes BrisaLinDelegateImpl as BrisaLinDelegate through bindBrisaLinDelegate.
 */
public final class BrisaLinFactory implements c_2<BrisaLinDelegate> {
  private final f_2<BrisaLinDelegateImpl> provider;

  public BrisaLinFactory(f_2<BrisaLinDelegateImpl> provider) {
    this.provider = provider;
  }

  @Override
  public BrisaLinDelegate get() {
    // The implementation comes from the provider on every call. Whether it is shared is up to that
    // provider.
    return provideBrisaLin(provider.get());
  }

  public static BrisaLinFactory create(f_2<BrisaLinDelegateImpl> provider) {
    return new BrisaLinFactory(provider);
  }

  public static BrisaLinDelegate provideBrisaLin(BrisaLinDelegateImpl delegate) {
    return e_2.f(AppBindingsModule.INSTANCE.bindBrisaLinDelegate(delegate));
  }
}
