package app.di3;

import app.scope.AppCoroutineScope;
import qb.c_2;
import qb.e_2;

/**
 * Supplies AppCoroutineScope and takes no inputs.
 */
public final class FlagResolverFactory implements c_2<AppCoroutineScope> {
  @Override
  public AppCoroutineScope get() {
    return provideFlagResolver();
  }

  public static FlagResolverFactory create() {
    // Returns one shared factory instance, created lazily when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static AppCoroutineScope provideFlagResolver() {
    return e_2.f(AppModule.INSTANCE.provideAppCoroutineScope());
  }

  private abstract static class InstanceHolder {
    static final FlagResolverFactory INSTANCE = new FlagResolverFactory();
  }
}
