/*
 * Creates FeedStateHolder objects. getInstance returns one shared factory that is built lazily,
 * yet get() and newInstance return a new holder on every call, so each caller gets separate scroll
 * state.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import dagger.internal.Factory;

public final class FeedStateHolderFactory implements Factory<FeedStateHolder> {
  @Override
  public FeedStateHolder get() {
    return newInstance();
  }

  public static FeedStateHolderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static FeedStateHolder newInstance() {
    return new FeedStateHolder();
  }

  private static abstract class SingletonHolder {
    static final FeedStateHolderFactory INSTANCE = new FeedStateHolderFactory();
  }
}
