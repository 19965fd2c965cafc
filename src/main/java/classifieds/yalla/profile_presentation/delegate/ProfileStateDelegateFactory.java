package classifieds.yalla.profile_presentation.delegate;

import dagger.internal.Factory;

/**
 * The holder gives a lazily created singleton factory. get() still returns a new
 * ProfileAdsSelectionDelegate on every call.
 */
public final class ProfileStateDelegateFactory implements Factory {
  public static ProfileStateDelegateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ProfileAdsSelectionDelegate newInstance() {
    return new ProfileAdsSelectionDelegate();
  }

  @Override
  public ProfileAdsSelectionDelegate get() {
    return newInstance();
  }

  private static abstract class Holder {
    static final ProfileStateDelegateFactory INSTANCE = new ProfileStateDelegateFactory();
  }
}
