package app.di3;

import classifieds.yalla.shared.ToastMessenger;
import toast.Toaster;

public final class SharedServiceProvider implements qb.c_2<Toaster> {
  private final qb.f_2<ToastMessenger> factory;

  public SharedServiceProvider(qb.f_2<ToastMessenger> factory) {
    this.factory = factory;
  }

  public static SharedServiceProvider create(qb.f_2<ToastMessenger> factory) {
    return new SharedServiceProvider(factory);
  }

  /**
   * Static entry for callers that already hold a ToastMessenger.
   */
  public static Toaster provideSharedService(ToastMessenger instance) {
    return (Toaster) qb.e_2.f(AppModule.INSTANCE.bindScreenFactory(instance));
  }

  /**
   * The ToastMessenger is resolved on each call; this class keeps no instance between calls.
   */
  @Override
  public Toaster get() {
    return provideSharedService(factory.get());
  }
}
