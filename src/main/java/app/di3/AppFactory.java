/*
 * Builds App for Dagger: get() fetches an Application from the held provider and passes it to
 * provideApp, which delegates to AppModule.
 */
package app.di3;

import android.app.Application;

import classifieds.yalla.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppFactory implements Factory<App> {
  private final Provider<Application> provider;

  public AppFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public App get() {
    return provideApp(provider.get());
  }

  public static AppFactory create(Provider<Application> provider) {
    return new AppFactory(provider);
  }

  /**
   * Throws NullPointerException instead of returning null if AppModule yields null.
   */
  public static App provideApp(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApp(app));
  }
}
