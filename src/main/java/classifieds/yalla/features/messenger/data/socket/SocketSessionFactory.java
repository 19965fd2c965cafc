package classifieds.yalla.features.messenger.data.socket;

import di.Factory;
import di.Provider2;

/**
 * Each get builds a new SocketEventDispatcher. The engine is fetched before the MoshiHolder,
 * because Java evaluates arguments left to right.
 */
public final class SocketSessionFactory implements Factory<SocketEventDispatcher> {
  private final Provider2<SocketEngine> engineProvider;

  private final Provider2<MoshiHolder> moshiHolderProvider;

  public SocketSessionFactory(Provider2<SocketEngine> engineProvider,
      Provider2<MoshiHolder> moshiHolderProvider) {
    this.engineProvider = engineProvider;
    this.moshiHolderProvider = moshiHolderProvider;
  }

  public static SocketSessionFactory create(Provider2<SocketEngine> engineProvider,
      Provider2<MoshiHolder> moshiHolderProvider) {
    return new SocketSessionFactory(engineProvider, moshiHolderProvider);
  }

  public static SocketEventDispatcher newInstance(SocketEngine engine, MoshiHolder moshiHolder) {
    return new SocketEventDispatcher(engine, moshiHolder);
  }

  @Override
  public SocketEventDispatcher get() {
    return newInstance(engineProvider.get(), moshiHolderProvider.get());
  }
}
