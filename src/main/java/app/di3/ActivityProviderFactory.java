/*
 * Supplies the ActivityProvider binding for injection. get() takes an instance from the wrapped
 * provider and returns what the module method gives for it.
 */
package app.di3;

import provider.ActivityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes the ActivityProvider through AppModule.bindDeepLinkProvider.
 */
public final class ActivityProviderFactory implements Factory<ActivityProvider>  {
  private final Provider<ActivityProvider> provider;

  public ActivityProviderFactory(Provider<ActivityProvider> provider) {
    this.provider = provider;
  }

  @Override
  public ActivityProvider get() {
    // The implementation is taken from the provider on each call.
    return provideActivityProvider(provider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static ActivityProviderFactory create(Provider<ActivityProvider> provider) {
    return new ActivityProviderFactory(provider);
  }

  public static ActivityProvider provideActivityProvider(ActivityProvider deepLinkProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // no consumer receives null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindDeepLinkProvider(deepLinkProvider));
  }
}
