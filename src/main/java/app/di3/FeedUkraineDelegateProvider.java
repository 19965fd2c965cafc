/*
 * Supplies the FeedUkraineDelegate type by passing a FeedUkraineDelegateImpl from its provider to
 * AppBindingsModule.bindFeedUkraineDelegate.
 */
package app.di3;

import classifieds.yalla.features.home.delegate.FeedUkraineDelegateImpl;
import feed.items.FeedUkraineDelegate;

public final class FeedUkraineDelegateProvider implements dagger.internal.Factory<FeedUkraineDelegate> {
  private final dagger.internal.Provider<FeedUkraineDelegateImpl> factory;

  public FeedUkraineDelegateProvider(dagger.internal.Provider<FeedUkraineDelegateImpl> factory) {
    this.factory = factory;
  }

  public static FeedUkraineDelegateProvider create(dagger.internal.Provider<FeedUkraineDelegateImpl> factory) {
    return new FeedUkraineDelegateProvider(factory);
  }

  /**
   * Can be called without a factory; checkNotNullFromProvides throws when the module returns null.
   */
  public static FeedUkraineDelegate provideFeedUkraineDelegate(FeedUkraineDelegateImpl instance) {
    return
        dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedUkraineDelegate(instance));
  }

  @Override
  public FeedUkraineDelegate get() {
    // The implementation is requested from the upstream provider on every call, and this factory
    // stores nothing between calls.
    return provideFeedUkraineDelegate(factory.get());
  }
}
