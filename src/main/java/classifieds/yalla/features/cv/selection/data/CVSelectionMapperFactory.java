/*
 * Dagger factory that builds a new CVSelectionMapper on each get, using the FeedUiDataHolder from
 * its one provider; the static method builds one directly from a holder, without a provider.
 */
package classifieds.yalla.features.cv.selection.data;

import ad.renderer.FeedUiDataHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CVSelectionMapperFactory implements Factory {
  private final Provider provider;

  public CVSelectionMapperFactory(Provider provider) {
    this.provider = provider;
  }

  public static CVSelectionMapperFactory create(Provider provider) {
    return new CVSelectionMapperFactory(provider);
  }

  public static CVSelectionMapper provideCVSelectionMapper(FeedUiDataHolder provider) {
    return new CVSelectionMapper(provider);
  }

  @Override
  public CVSelectionMapper get() {
    return provideCVSelectionMapper((FeedUiDataHolder)provider.get());
  }
}
