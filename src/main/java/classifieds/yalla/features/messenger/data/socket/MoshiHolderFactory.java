package classifieds.yalla.features.messenger.data.socket;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoshiHolderFactory implements Factory<MoshiHolder> {
  private final Provider<Moshi> moshiProvider;

  public MoshiHolderFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static MoshiHolderFactory create(Provider<Moshi> moshiProvider) {
    return new MoshiHolderFactory(moshiProvider);
  }

  /**
   * Wraps the given Moshi in a new MoshiHolder; separate calls share no holder.
   */
  public static MoshiHolder newInstance(Moshi moshi) {
    return new MoshiHolder(moshi);
  }

  @Override
  public MoshiHolder get() {
    return newInstance(moshiProvider.get());
  }
}
