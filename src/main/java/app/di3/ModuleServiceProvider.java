/*
 * Supplies a ReactivePermissionRequester from AppModule.provideSessionHolder, with no inputs,
 * through one shared factory object.
 */
package app.di3;

import app.permission.ReactivePermissionRequester;

public final class ModuleServiceProvider implements dagger.internal.Factory<ReactivePermissionRequester> {
  public static ModuleServiceProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no dependencies; a null module result throws.
   */
  public static ReactivePermissionRequester provideReactivePermissionRequester() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionHolder());
  }

  @Override
  public ReactivePermissionRequester get() {
    return provideReactivePermissionRequester();
  }

  /**
   * Holder class: the JVM creates INSTANCE once, when getInstance first touches it.
   */
  private static abstract class InstanceHolder {
    static final ModuleServiceProvider INSTANCE = new ModuleServiceProvider();
  }
}
