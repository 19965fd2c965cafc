package classifieds.yalla.features.cv.selection.data;

import ad.renderer.FeedUiDataHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CVSelectionDataSourceFactory implements Factory {
  private final Provider provider;

  public CVSelectionDataSourceFactory(Provider provider) {
    this.provider = provider;
  }

  public static CVSelectionDataSourceFactory create(Provider provider) {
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
