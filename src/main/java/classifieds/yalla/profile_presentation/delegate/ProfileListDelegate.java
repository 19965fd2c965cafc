package classifieds.yalla.profile_presentation.delegate;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Items, errors and loading state are exposed as StateFlow, which always hold the latest value.
 */
public interface ProfileListDelegate {
  void addItems(List list);

  void clearErrors();

  void dismiss();

  boolean isRefreshing();

  StateFlow observeErrors();

  StateFlow observeLoadingState();

  StateFlow observeItems();

  void updateItems(List list, int i);
}
