package app.di3;

import android.app.Application;

import classifieds.yalla.app.App;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Derives App from the Application provider through AppModule.provideApp.
 */
public final class AppFactory implements c_2<App> {
  private final f_2<Application> provider;

  public AppFactory(f_2<Application> provider) {
    this.provider = provider;
  }

  @Override
  public App get() {
    // The Application is resolved per call. No instance is kept.
    return provideApp(provider.get());
  }

  public static AppFactory create(f_2<Application> provider) {
    return new AppFactory(provider);
  }

  public static App provideApp(Application app) {
    return e_2.f(AppModule.INSTANCE.provideApp(app));
  }
}
