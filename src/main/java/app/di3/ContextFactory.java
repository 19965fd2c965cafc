/*
 * Supplies a Context derived from App: get() asks the App provider for an instance, then
 * provideContext delegates to AppModule.provideContext and null-checks the result.
 */
package app.di3;

import android.content.Context;

import classifieds.yalla.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<Context> {
  private final Provider<App> provider;

  public ContextFactory(Provider<App> provider) {
    this.provider = provider;
  }

  @Override
  public Context get() {
    return provideContext(provider.get());
  }

  public static ContextFactory create(Provider<App> provider) {
    return new ContextFactory(provider);
  }

  /**
   * A null Context from AppModule ends in NullPointerException here.
   */
  public static Context provideContext(App app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(app));
  }
}
