/*
 * Holds the feed's scroll position in a StateFlow that starts with a default FeedScrollState.
 * updateState replaces that value with a copy carrying the new first visible item index, its
 * scroll offset and the top app bar offset. getScrollState hands out the same flow typed as
 * read-only.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import feed.FeedScrollStateDelegate;

import feed.search.model.FeedScrollState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FeedStateHolder implements FeedScrollStateDelegate {
  private final MutableStateFlow<FeedScrollState> mutableState;

  private final StateFlow<FeedScrollState> state;

  public FeedStateHolder() {
    mutableState = StateFlowKt.MutableStateFlow(new FeedScrollState());
    state = mutableState;
  }

  @Override
  public void updateState(int firstVisibleItemIndex, int firstVisibleItemScrollOffset,
      float topAppBarOffset) {
    mutableState.setValue(mutableState.getValue().copy(firstVisibleItemIndex, firstVisibleItemScrollOffset, topAppBarOffset));
  }

  @Override
  public StateFlow<FeedScrollState> getScrollState() {
    return state;
  }
}
