package classifieds.yalla.features.cv.selection.data;

import ad.renderer.FeedUiDataHolder;

import qb.c_2;
import qb.f_2;

public final class CVSelectionDataSourceFactory implements c_2 {
  private final f_2 provider;

  public CVSelectionDataSourceFactory(f_2 provider) {
    this.provider = provider;
  }

  public static CVSelectionDataSourceFactory create(f_2 provider) {
    return new CVSelectionDataSourceFactory(provider);
  }

  /**
   * Returns a new CVSelectionMapper built from the given FeedUiDataHolder, and get() calls this
   * once per request.
   */
  public static CVSelectionMapper provideCVSelectionDataSource(FeedUiDataHolder provider) {
    return new CVSelectionMapper(provider);
  }

  @Override
  public CVSelectionMapper get() {
    return provideCVSelectionDataSource((FeedUiDataHolder)provider.get());
  }
}
