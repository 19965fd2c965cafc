/*
 * Supplies the PermissionRequester type from a ReactivePermissionRequester via
 * AppBindingsModule.bindPermissions. It resolves the requester from its provider on each get().
 */
package app.di3;

import app.location2.PermissionRequester;
import app.permission.ReactivePermissionRequester;

public final class PermissionRequesterProvider implements dagger.internal.Factory<PermissionRequester> {
  /**
   * Which requester arrives here depends on how this upstream provider was bound.
   */
  private final dagger.internal.Provider<ReactivePermissionRequester> factory;

  public PermissionRequesterProvider(dagger.internal.Provider<ReactivePermissionRequester> factory) {
    this.factory = factory;
  }

  public static PermissionRequesterProvider create(dagger.internal.Provider<ReactivePermissionRequester> factory) {
    return new PermissionRequesterProvider(factory);
  }

  /**
   * Static form for callers that already hold a requester; throws if bindPermissions returns null.
   */
  public static PermissionRequester providePermissionRequester(ReactivePermissionRequester instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindPermissions(instance));
  }

  @Override
  public PermissionRequester get() {
    return providePermissionRequester(factory.get());
  }
}
