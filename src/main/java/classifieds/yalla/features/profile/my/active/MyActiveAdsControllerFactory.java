/*
 * Builds the active-ads screen view on demand. Each newInstanceWithArguments call pulls one value
 * from each of nine providers, casts it to the type the MyActiveAdsView constructor expects and
 * passes it in that constructor's order. The providers are fixed at construction, so every view
 * made by one factory draws from the same sources.
 */
package classifieds.yalla.features.profile.my.active;

import ad.renderer.AdPlaceholderStyler;
import ad.renderer.FeedUiDataHolder;

import factory.instance.InstanceFactory;

import app.shimmer.AdShimmerEffect;

import toast.Toaster;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.feed.CellInfoWrapper;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

public final class MyActiveAdsControllerFactory implements InstanceFactory {

  private final Provider presenterProvider;

  private final Provider interactorProvider;

  private final Provider settingsProvider;

  private final Provider filterProvider;

  private final Provider stateProvider;

  private final Provider feedProvider;

  private final Provider countryProvider;

  private final Provider storageProvider;

  private final Provider flagResolverProvider;

  public MyActiveAdsControllerFactory(Provider presenter, Provider toaster, Provider shimmerEffect,
      Provider feedUiDataHolder, Provider placeholderStyler, Provider cellInfoWrapper,
      Provider countryManager, Provider resources, Provider flagResolver) {
    // Several field names differ from what they carry: interactorProvider gives the Toaster,
    // settingsProvider the AdShimmerEffect, filterProvider the FeedUiDataHolder, stateProvider the
    // AdPlaceholderStyler, feedProvider the CellInfoWrapper and storageProvider the
    // LocalizedResources.
    presenterProvider = presenter;
    interactorProvider = toaster;
    settingsProvider = shimmerEffect;
    filterProvider = feedUiDataHolder;
    stateProvider = placeholderStyler;
    feedProvider = cellInfoWrapper;
    countryProvider = countryManager;
    storageProvider = resources;
    flagResolverProvider = flagResolver;
  }

  /**
   * The arguments object is never read. A provider that yields the wrong type fails here with
   * ClassCastException, not when the factory is built.
   */
  @Override
  public MyActiveAdsView newInstanceWithArguments(Object arguments) {
    return new MyActiveAdsView(
        (MyActiveAdsPresenter) presenterProvider.get(),
        (Toaster) interactorProvider.get(),
        (AdShimmerEffect) settingsProvider.get(),
        (FeedUiDataHolder) filterProvider.get(),
        (AdPlaceholderStyler) stateProvider.get(),
        (CellInfoWrapper) feedProvider.get(),
        (CountryManager) countryProvider.get(),
        (LocalizedResources) storageProvider.get(),
        (CompositeFlagStateResolver) flagResolverProvider.get()
    );
  }
}
