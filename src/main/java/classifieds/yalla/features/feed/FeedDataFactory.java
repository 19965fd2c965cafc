package classifieds.yalla.features.feed;

import ad.renderer.AdCellWidthCalculator;

import qb.c_2;
import qb.f_2;

public final class FeedDataFactory implements c_2 {
  private final f_2 provider;

  public FeedDataFactory(f_2 provider) {
    this.provider = provider;
  }

  public static FeedDataFactory create(f_2 provider) {
    return new FeedDataFactory(provider);
  }

  /**
   * Returns a new CellInfoWrapper built from the AdCellWidthCalculator, and get() calls this on
   * every request.
   */
  public static CellInfoWrapper provideFeedData(AdCellWidthCalculator provider) {
    return new CellInfoWrapper(provider);
  }

  @Override
  public CellInfoWrapper get() {
    return provideFeedData((AdCellWidthCalculator)provider.get());
  }
}
