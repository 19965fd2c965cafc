package app.di3;

import classifieds.yalla.features.messenger.shared.DefaultRefreshInterval;
import classifieds.yalla.features.messenger.shared.RefreshInterval;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes DefaultRefreshInterval as RefreshInterval through AppModule.bindMessengerConstants.
 */
public final class MessengerSharedFactory implements c_2<RefreshInterval> {
  private final f_2<DefaultRefreshInterval> provider;

  public MessengerSharedFactory(f_2<DefaultRefreshInterval> provider) {
    this.provider = provider;
  }

  @Override
  public RefreshInterval get() {
    // The default interval object is requested from the provider per call. No value is computed
    // here.
    return provideMessengerShared(provider.get());
  }

  public static MessengerSharedFactory create(f_2<DefaultRefreshInterval> provider) {
    return new MessengerSharedFactory(provider);
  }

  public static RefreshInterval provideMessengerShared(
      DefaultRefreshInterval defaultRefreshInterval) {
    return e_2.f(AppModule.INSTANCE.bindMessengerConstants(defaultRefreshInterval));
  }
}
