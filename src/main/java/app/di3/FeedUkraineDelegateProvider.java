package app.di3;

import classifieds.yalla.features.home.delegate.FeedUkraineDelegateImpl;
import feed.items.FeedUkraineDelegate;

public final class FeedUkraineDelegateProvider implements qb.c_2<FeedUkraineDelegate> {
  private final qb.f_2<FeedUkraineDelegateImpl> factory;

  public FeedUkraineDelegateProvider(qb.f_2<FeedUkraineDelegateImpl> factory) {
    this.factory = factory;
  }

  public static FeedUkraineDelegateProvider create(qb.f_2<FeedUkraineDelegateImpl> factory) {
    return new FeedUkraineDelegateProvider(factory);
  }

  /**
   * Static so an existing implementation can be bound without a provider.
   */
  public static FeedUkraineDelegate provideFeedUkraineDelegate(FeedUkraineDelegateImpl instance) {
    return
        (FeedUkraineDelegate) qb.e_2.f(AppBindingsModule.INSTANCE.bindFeedUkraineDelegate(instance));
  }

  /**
   * The implementation is fetched from the factory on every call; nothing is stored in this
   * provider.
   */
  @Override
  public FeedUkraineDelegate get() {
    return provideFeedUkraineDelegate(factory.get());
  }
}
