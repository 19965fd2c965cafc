/*
 * Keeps the profile screen's scroll state in a MutableStateFlow that starts at all zeros with the
 * header not collapsed, and exposes it read-only. Each setter copies the current value and
 * replaces only its own fields.
 */
package classifieds.yalla.profile_presentation.delegate;

import extensions.OrZeroKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.profile.model.ProfileScrollState;

public final class ProfileScrollStateDelegateImpl implements ProfileScrollStateDelegate {
  /**
   * Same object as mutableState, typed as StateFlow so that observers cannot set values.
   */
  private final StateFlow state;
  private final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(new ProfileScrollState(0, 0, 0.0f, 0.0f, 0.0f, false));

  public ProfileScrollStateDelegateImpl() {
    this.state = this.mutableState;
  }

  @Override
  public StateFlow observeScrollState() {
    return this.state;
  }

  @Override
  public void saveScrollState(int i, int i2, Float f, Float f2) {
    MutableStateFlow mutableStateFlow = this.mutableState;
    ProfileScrollState current = (ProfileScrollState) mutableStateFlow.getValue();
    // Keeps the collapsed header offset and the collapsed flag. For example, saveScrollState(3,
    // 120, null, 40f) on a collapsed state gives index 3, offset 120 and initialHeaderOffset 40,
    // still collapsed, with the null first passed through orZero.
    mutableStateFlow.setValue(current.copy(i, i2, OrZeroKt.orZero(f), OrZeroKt.orZero(f2), current.getInitialCollapsedHeaderOffset(), current.isScaffoldCollapsed()));
  }

  @Override
  public void setHeaderCollapsed(boolean collapsed) {
    ProfileScrollState current = (ProfileScrollState) this.mutableState.getValue();
    // Leaves the index, the offsets and the collapsed header offset as they are, so toggling the
    // header never resets the scroll position.
    this.mutableState.setValue(current.copy(current.getFirstVisibleItemIndex(), current.getFirstVisibleItemOffset(), current.getInitialContentOffset(), current.getInitialHeaderOffset(), current.getInitialCollapsedHeaderOffset(), collapsed));
  }
}
