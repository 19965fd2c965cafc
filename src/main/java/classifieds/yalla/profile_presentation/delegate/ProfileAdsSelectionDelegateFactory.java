/*
 * Dagger factory for ProfileAdsSelectionDelegate. getInstance returns the one factory held by the
 * nested Holder class, and get makes a new delegate with no dependencies on every call.
 */
package classifieds.yalla.profile_presentation.delegate;

import dagger.internal.Factory;

public final class ProfileAdsSelectionDelegateFactory implements Factory {
  public static ProfileAdsSelectionDelegateFactory getInstance() {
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
    static final ProfileAdsSelectionDelegateFactory INSTANCE = new ProfileAdsSelectionDelegateFactory();
  }
}
