/*
 * Supplies the app-wide AppCoroutineScope from AppModule. The factory has no state, so create
 * always returns the one shared InstanceHolder instance, and each get call asks the module again.
 */
package app.di3;

import app.scope.AppCoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppCoroutineScopeFactory implements Factory<AppCoroutineScope> {
  @Override
  public AppCoroutineScope get() {
    return provideAppCoroutineScope();
  }

  public static AppCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppCoroutineScope provideAppCoroutineScope() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppCoroutineScope());
  }

  private abstract static class InstanceHolder {
    static final AppCoroutineScopeFactory INSTANCE = new AppCoroutineScopeFactory();
  }
}
