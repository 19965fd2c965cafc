package classifieds.yalla.features.messenger.data.socket;

import com.squareup.moshi.p_2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JsonAdapterFactory implements Factory<MoshiHolder> {
  private final Provider<p_2> moshiProvider;

  public JsonAdapterFactory(Provider<p_2> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static JsonAdapterFactory create(Provider<p_2> moshiProvider) {
    return new JsonAdapterFactory(moshiProvider);
  }

  /**
   * Wraps the given p_2 in a new MoshiHolder; separate calls share no holder.
   */
  public static MoshiHolder newInstance(p_2 moshi) {
    return new MoshiHolder(moshi);
  }

  @Override
  public MoshiHolder get() {
    return newInstance(moshiProvider.get());
  }
}
