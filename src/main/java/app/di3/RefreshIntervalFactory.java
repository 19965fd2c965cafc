/*
 * Supplies a RefreshInterval by fetching a DefaultRefreshInterval from the held provider and
 * passing it through bindMessengerConstants on AppModule.INSTANCE.
 */
package app.di3;

import classifieds.yalla.features.messenger.shared.DefaultRefreshInterval;
import classifieds.yalla.features.messenger.shared.RefreshInterval;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RefreshIntervalFactory implements Factory<RefreshInterval> {
  private final Provider<DefaultRefreshInterval> provider;

  public RefreshIntervalFactory(Provider<DefaultRefreshInterval> provider) {
    this.provider = provider;
  }

  @Override
  public RefreshInterval get() {
    // The provider is asked on every call, so whether callers share one interval depends on how
    // that provider is scoped.
    return provideRefreshInterval(provider.get());
  }

  public static RefreshIntervalFactory create(Provider<DefaultRefreshInterval> provider) {
    return new RefreshIntervalFactory(provider);
  }

  public static RefreshInterval provideRefreshInterval(
      DefaultRefreshInterval defaultRefreshInterval) {
    // checkNotNullFromProvides throws a NullPointerException when the binding yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindMessengerConstants(defaultRefreshInterval));
  }
}
