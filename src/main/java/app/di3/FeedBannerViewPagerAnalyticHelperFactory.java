/*
 * Provides FeedBannerViewPagerAnalyticHelper to the graph. get() takes an ActionRegistry from the
 * typed provider and forwards it to the static provideFeedBannerViewPagerAnalyticHelper. That
 * method returns whatever AppBindingsModule.bindViewPagerAnalyticHelper gives for the registry.
 */
package app.di3;

import app.actionqueue.ActionRegistry;
import app.feedbanner.FeedBannerViewPagerAnalyticHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FeedBannerViewPagerAnalyticHelper from an ActionRegistry through
 * bindViewPagerAnalyticHelper.
 */
public final class FeedBannerViewPagerAnalyticHelperFactory implements Factory<FeedBannerViewPagerAnalyticHelper> {
  private final Provider<ActionRegistry> provider;

  public FeedBannerViewPagerAnalyticHelperFactory(Provider<ActionRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public FeedBannerViewPagerAnalyticHelper get() {
    // The registry is taken from the provider afresh each time.
    return provideFeedBannerViewPagerAnalyticHelper(provider.get());
  }

  public static FeedBannerViewPagerAnalyticHelperFactory create(Provider<ActionRegistry> provider) {
    return new FeedBannerViewPagerAnalyticHelperFactory(provider);
  }

  /**
   * Public and static, so a helper can be built from a registry without a factory instance.
   */
  public static FeedBannerViewPagerAnalyticHelper provideFeedBannerViewPagerAnalyticHelper(ActionRegistry actionRegistry) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindViewPagerAnalyticHelper(actionRegistry));
  }
}
