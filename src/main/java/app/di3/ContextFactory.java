package app.di3;

import android.content.Context;

import classifieds.yalla.app.App;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Derives a Context from App through AppModule.provideContext.
 */
public final class ContextFactory implements c_2<Context> {
  private final f_2<App> provider;

  public ContextFactory(f_2<App> provider) {
    this.provider = provider;
  }

  @Override
  public Context get() {
    // App is resolved from the provider on each call.
    return provideContext(provider.get());
  }

  public static ContextFactory create(f_2<App> provider) {
    return new ContextFactory(provider);
  }

  public static Context provideContext(App app) {
    return e_2.f(AppModule.INSTANCE.provideContext(app));
  }
}
