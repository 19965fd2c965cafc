/*
 * Supplies the Toaster type by passing a ToastMessenger from its provider to
 * AppModule.bindScreenFactory and null-checking the result.
 */
package app.di3;

import classifieds.yalla.shared.ToastMessenger;
import toast.Toaster;

public final class SharedServiceProvider implements dagger.internal.Factory<Toaster> {
  private final dagger.internal.Provider<ToastMessenger> factory;

  public SharedServiceProvider(dagger.internal.Provider<ToastMessenger> factory) {
    this.factory = factory;
  }

  public static SharedServiceProvider create(dagger.internal.Provider<ToastMessenger> factory) {
    return new SharedServiceProvider(factory);
  }

  /**
   * The module method named bindScreenFactory is what turns the messenger into the Toaster
   * returned here.
   */
  public static Toaster provideToaster(ToastMessenger instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindScreenFactory(instance));
  }

  @Override
  public Toaster get() {
    return provideToaster(factory.get());
  }
}
