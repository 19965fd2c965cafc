/*
 * Supplies the FeedSellAndBuyDelegate type from a FeedSellAndBuyDelegateImpl. get() takes the
 * implementation from its provider and returns what AppBindingsModule.bindFeedSellAndBuyDelegate
 * makes of it.
 */
package app.di3;

import classifieds.yalla.features.home.delegate.FeedSellAndBuyDelegateImpl;
import feed.items.FeedSellAndBuyDelegate;

public final class FeedSellAndBuyDelegateProvider implements dagger.internal.Factory<FeedSellAndBuyDelegate> {
  private final dagger.internal.Provider<FeedSellAndBuyDelegateImpl> factory;

  public FeedSellAndBuyDelegateProvider(dagger.internal.Provider<FeedSellAndBuyDelegateImpl> factory) {
    this.factory = factory;
  }

  public static FeedSellAndBuyDelegateProvider create(
      dagger.internal.Provider<FeedSellAndBuyDelegateImpl> factory) {
    return new FeedSellAndBuyDelegateProvider(factory);
  }

  /**
   * Rejects a null module result with an exception, so consumers of the delegate type never
   * receive null from here.
   */
  public static FeedSellAndBuyDelegate provideFeedSellAndBuyDelegate(
      FeedSellAndBuyDelegateImpl instance) {
    return
        dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedSellAndBuyDelegate(instance));
  }

  @Override
  public FeedSellAndBuyDelegate get() {
    // Does a fresh lookup on each call.
    return provideFeedSellAndBuyDelegate(factory.get());
  }
}
