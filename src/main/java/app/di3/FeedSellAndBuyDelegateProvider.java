package app.di3;

import classifieds.yalla.features.home.delegate.FeedSellAndBuyDelegateImpl;
import feed.items.FeedSellAndBuyDelegate;

public final class FeedSellAndBuyDelegateProvider implements qb.c_2<FeedSellAndBuyDelegate> {
  private final qb.f_2<FeedSellAndBuyDelegateImpl> factory;

  public FeedSellAndBuyDelegateProvider(qb.f_2<FeedSellAndBuyDelegateImpl> factory) {
    this.factory = factory;
  }

  public static FeedSellAndBuyDelegateProvider create(
      qb.f_2<FeedSellAndBuyDelegateImpl> factory) {
    return new FeedSellAndBuyDelegateProvider(factory);
  }

  /**
   * Static so the binding can be applied to an existing implementation without building a
   * provider.
   */
  public static FeedSellAndBuyDelegate provideFeedSellAndBuyDelegate(
      FeedSellAndBuyDelegateImpl instance) {
    return
        (FeedSellAndBuyDelegate) qb.e_2.f(AppBindingsModule.INSTANCE.bindFeedSellAndBuyDelegate(instance));
  }

  /**
   * Every call resolves the implementation through the factory and hands it to the module, so
   * instance lifetime is decided by the factory.
   */
  @Override
  public FeedSellAndBuyDelegate get() {
    return provideFeedSellAndBuyDelegate(factory.get());
  }
}
