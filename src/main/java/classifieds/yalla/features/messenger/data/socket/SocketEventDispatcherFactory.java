package classifieds.yalla.features.messenger.data.socket;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get builds a new SocketEventDispatcher. The engine is fetched before the MoshiHolder,
 * because Java evaluates arguments left to right.
 */
public final class SocketEventDispatcherFactory implements Factory<SocketEventDispatcher> {
  private final Provider<SocketEngine> engineProvider;

  private final Provider<MoshiHolder> moshiHolderProvider;

  public SocketEventDispatcherFactory(Provider<SocketEngine> engineProvider,
      Provider<MoshiHolder> moshiHolderProvider) {
    this.engineProvider = engineProvider;
    this.moshiHolderProvider = moshiHolderProvider;
  }

  public static SocketEventDispatcherFactory create(Provider<SocketEngine> engineProvider,
      Provider<MoshiHolder> moshiHolderProvider) {
    return new SocketEventDispatcherFactory(engineProvider, moshiHolderProvider);
  }

  public static SocketEventDispatcher newInstance(SocketEngine engine, MoshiHolder moshiHolder) {
    return new SocketEventDispatcher(engine, moshiHolder);
  }

  @Override
  public SocketEventDispatcher get() {
    return newInstance(engineProvider.get(), moshiHolderProvider.get());
  }
}
