/*
 * Declares how the profile screen saves its scroll position and header collapsed state and
 * observes them through a StateFlow. Defaults lets callers leave out the two Float offsets.
 */
package classifieds.yalla.profile_presentation.delegate;

import kotlinx.coroutines.flow.StateFlow;

public interface ProfileScrollStateDelegate {
  StateFlow observeScrollState();

  void saveScrollState(int i, int i2, Float f, Float f2);

  // Stores ProfileScrollState.isScaffoldCollapsed (the header collapsed flag read back on restore).
  void setHeaderCollapsed(boolean collapsed);

  public abstract /* synthetic */ class Defaults {
    public static /* synthetic */ void saveScrollState$default(ProfileScrollStateDelegate profileScrollStateDelegate, int i, int i2, Float f, Float f2, int i3, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveProfileScrollState");
      }
      // Bits 4 and 8 of the mask stand for the third and fourth parameters, so mask 12 sends both
      // offsets as null; the two ints are passed as given whatever the mask.
      profileScrollStateDelegate.saveScrollState(i, i2, (i3 & 4) != 0 ? null : f, (i3 & 8) != 0 ? null : f2);
    }
  }
}
