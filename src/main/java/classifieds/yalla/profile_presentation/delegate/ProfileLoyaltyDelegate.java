/*
 * Declares the loyalty and wallet actions that the profile screen forwards to a delegate. It also
 * has a StateFlow for observing loyalty state and bind and unbind calls that take a
 * CoroutineScope. Defaults gives a static entry point for clickOnLoyaltyRow in which the flag is
 * optional.
 */
package classifieds.yalla.profile_presentation.delegate;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface ProfileLoyaltyDelegate {
  void bindScope(CoroutineScope coroutineScope);

  void clickOnLoyaltyRow(boolean z);

  StateFlow observeLoyalty();

  void onLoyaltyAbout();

  void onLoyaltyBannerShown();

  void onLoyaltyDismissed();

  void onLoyaltyRetry();

  void onLoyaltyStatusClick();

  void onLoyaltyTierClick();

  void onWalletClick();

  void unbindScope(CoroutineScope coroutineScope);

  public abstract /* synthetic */ class Defaults {
    public static /* synthetic */ void clickOnLoyaltyRow$default(ProfileLoyaltyDelegate profileLoyaltyDelegate, boolean z, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickOnLoyaltyRow");
      }
      // Bit 1 of the mask means the flag was left out, so mask 1 calls clickOnLoyaltyRow(false)
      // and mask 0 passes z through; a non-null last argument has already been rejected above.
      profileLoyaltyDelegate.clickOnLoyaltyRow((i & 1) != 0 ? false : z);
    }
  }
}
