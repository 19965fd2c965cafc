/*
 * Builds a new CellInfoWrapper on each get() from the AdCellWidthCalculator that its single raw
 * provider returns.
 */
package classifieds.yalla.features.feed;

import ad.renderer.AdCellWidthCalculator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CellInfoWrapperFactory implements Factory {
  private final Provider provider;

  public CellInfoWrapperFactory(Provider provider) {
    this.provider = provider;
  }

  public static CellInfoWrapperFactory create(Provider provider) {
    return new CellInfoWrapperFactory(provider);
  }

  /**
   * Returns a new CellInfoWrapper built from the AdCellWidthCalculator, and get() calls this on
   * every request.
   */
  public static CellInfoWrapper provideCellInfoWrapper(AdCellWidthCalculator provider) {
    return new CellInfoWrapper(provider);
  }

  @Override
  public CellInfoWrapper get() {
    // The untyped value is cast here, so a provider of any other type throws ClassCastException.
    return provideCellInfoWrapper((AdCellWidthCalculator)provider.get());
  }
}
