package classifieds.yalla.features.messenger.data.socket;

import classifieds.yalla.app.RunOnUIThreadInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get yields a new SocketLifecycleBinder wrapping the RunOnUIThreadInteractor fetched at that
 * moment, not one captured at construction.
 */
public final class SocketLifecycleBinderFactory implements Factory<SocketLifecycleBinder> {
  private final Provider<RunOnUIThreadInteractor> appProvider;

  public SocketLifecycleBinderFactory(Provider<RunOnUIThreadInteractor> appProvider) {
    this.appProvider = appProvider;
  }

  public static SocketLifecycleBinderFactory create(Provider<RunOnUIThreadInteractor> appProvider) {
    return new SocketLifecycleBinderFactory(appProvider);
  }

  public static SocketLifecycleBinder newInstance(RunOnUIThreadInteractor app) {
    return new SocketLifecycleBinder(app);
  }

  @Override
  public SocketLifecycleBinder get() {
    return newInstance(appProvider.get());
  }
}
