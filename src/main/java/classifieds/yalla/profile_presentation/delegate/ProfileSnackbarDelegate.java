/*
 * Declares a delegate that shows profile snackbars by type, dismisses them, reports a count and
 * exposes a StateFlow of Boolean to observe.
 */
package classifieds.yalla.profile_presentation.delegate;

import classifieds.yalla.profile_presentation.model.ProfileSnackbarType;

import kotlinx.coroutines.flow.StateFlow;

public interface ProfileSnackbarDelegate {
  int currentSnackbarCount();

  void dismissSnackbar();

  StateFlow<Boolean> observeSnackbar();

  void showSnackbar(ProfileSnackbarType profileSnackbarType);
}
