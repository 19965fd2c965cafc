package app.di3;

import app.actionqueue.ActionRegistry;
import feedbanner.FeedBannerViewPagerAnalyticHelper;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies FeedBannerViewPagerAnalyticHelper from an ActionRegistry through
 * bindViewPagerAnalyticHelper.
 */
public final class CsatAnalyticsFactory implements c_2<FeedBannerViewPagerAnalyticHelper> {
  private final f_2<ActionRegistry> provider;

  public CsatAnalyticsFactory(f_2<ActionRegistry> provider) {
    this.provider = provider;
  }

  @Override
  public FeedBannerViewPagerAnalyticHelper get() {
    // The registry is taken from the provider afresh each time.
    return provideCsat(provider.get());
  }

  public static CsatAnalyticsFactory create(f_2<ActionRegistry> provider) {
    return new CsatAnalyticsFactory(provider);
  }

  public static FeedBannerViewPagerAnalyticHelper provideCsat(ActionRegistry actionRegistry) {
    return e_2.f(AppBindingsModule.INSTANCE.bindViewPagerAnalyticHelper(actionRegistry));
  }
}
