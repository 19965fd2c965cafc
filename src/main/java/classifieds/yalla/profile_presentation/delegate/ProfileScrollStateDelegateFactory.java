/*
 * Serves ProfileScrollStateDelegateImpl through one shared factory held in a lazily initialized
 * Holder class. Each get returns a new delegate, so instances made by this factory do not share
 * scroll state.
 */
package classifieds.yalla.profile_presentation.delegate;

import dagger.internal.Factory;

public final class ProfileScrollStateDelegateFactory implements Factory {
  public static ProfileScrollStateDelegateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ProfileScrollStateDelegateImpl newInstance() {
    return new ProfileScrollStateDelegateImpl();
  }

  @Override
  public ProfileScrollStateDelegateImpl get() {
    return newInstance();
  }

  private static abstract class Holder {
    static final ProfileScrollStateDelegateFactory INSTANCE = new ProfileScrollStateDelegateFactory();
  }
}
